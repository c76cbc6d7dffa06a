/*
 * Battery card that inflates its layout and, after the base initView, makes the card clickable to
 * show a click ad tagged "BATTERY" through AdManager.
 */
package app.config;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvivik.booster.security.R;

/**
 * 电池卡片
 */
public class BatteryCardView extends BaseCardView<BatteryCardData> {

    public BatteryCardView(Context context, BatteryCardData batteryCardData) {
        super(context, batteryCardData);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onAction() {

    }

    @Override
    public void initView() {
        super.initView();
        // The listener is set on rootView, so a tap anywhere on the card shows the ad. initData
        // and onAction do nothing here.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //首页电池卡片点击行为广告
                AdManager.getInstance().showClickAd(context, "BATTERY");
            }
        });
    }

    @Override
    protected void createView(ViewGroup parent) {
        rootView = inflater.inflate(R.layout.item_card_battery_layout, parent, false);
    }
}
