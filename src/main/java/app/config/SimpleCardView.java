/*
 * Plain card that shows the data's icon and title. createView inflates card_simple. initView then
 * fills the icon and title views, skipping each one when its view is missing from the layout or
 * its value is null, and sets a click listener on the whole card.
 */
package app.config;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvidex.security.view.card.model.SimpleCardData;
import com.obvivik.booster.security.R;

/**
 * 简单用来显示图片和文字的
 */
public class SimpleCardView extends BaseCardView<SimpleCardData> {

    public SimpleCardView(Context context, SimpleCardData data) {
        super(context, data);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onAction() {

    }

    @Override
    public void initView() {
        ImageView iv = rootView.findViewById(R.id.iv_icon);
        if (iv != null && data.icon != null) {
            iv.setImageDrawable(data.icon);
        }
        TextView tv = rootView.findViewById(R.id.tv_title);
        if (tv != null && data.title != null) {
            tv.setText(data.title);
        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (data.getCardType()) {
                }
            }
        });
    }

    @Override
    protected void createView(ViewGroup parent) {
        rootView = inflater.inflate(R.layout.card_simple, parent, false);
    }

}
