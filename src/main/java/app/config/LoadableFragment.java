/*
 * Base fragment that tracks load state. activityCreated becomes true once onActivityCreated has
 * run, after the superclass call returns.
 */
package app.config;

import android.os.Bundle;

/**
 * 
 * 记录加载状态的fragment基类
 * 
 */
public abstract class LoadableFragment extends BaseFragment {

	/**
	 * 执行onActivityCreated后，修改为true
	 */
	private boolean activityCreated = false;

	/**
	 * 是否已加载过
	 */
	private boolean loaded = false;
	
	/**
	 * 是否支持懒加载，默认为true
	 */
	private boolean lazyLoad = true;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activityCreated = true;

	}

}
