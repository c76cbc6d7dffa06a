/*
 * Turns card data into a view in three steps that subclasses fill in: createView sets rootView,
 * initData prepares state, then initView finishes the view.
 */
package app.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 首页卡片视图的基类：由卡片数据生成卡片的 View
 */
public abstract class BaseCardView<T> {

    protected Context context;

    protected T data;

    protected LayoutInflater inflater;

    /**
     * 由 createView 赋值
     */
    protected View rootView;

    public BaseCardView(Context context, T data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 生成卡片的 View：先创建，再初始化数据，最后初始化 View
     *
     * @param parent 卡片将要加入的父 View，只用于布局参数，不会加入其中
     */
    public View getView(ViewGroup parent) {
        // createView runs first because it must assign rootView, which getView returns; if it
        // leaves rootView unset, the result is null.
        createView(parent);
        initData();
        initView();
        return rootView;
    }

    protected abstract void initData();

    protected abstract void onAction();

    protected abstract void createView(ViewGroup parent);

    public void initView() {
    }
}
