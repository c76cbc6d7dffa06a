/*
 * Rating card with five star images and a button. Tapping a star lights that star and every star
 * before it and dims the rest. Tapping the button, at most once per second, stores a flag saying a
 * rating was given and opens this app's store detail page. initView binds the stars from the
 * layout that createView inflates, so rootView must exist before initView runs.
 */
package app.config;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvivik.booster.security.MyApp;
import com.obvivik.booster.security.R;

/**
 * 评分卡片，点击星星改变显示，点击按钮跳转到应用市场的详情页面
 */
public class RatingCardView extends BaseCardView<RatingCardData> implements View.OnClickListener {

    private ImageView firstStar;
    private ImageView secondStar;
    private ImageView thirdStar;
    private ImageView fourthStar;
    private ImageView fifthStar;
    /**
     * 防止重复被点击
     */
    private long lastClickTime;

    public RatingCardView(Context context, RatingCardData ratingCardData) {
        super(context, ratingCardData);
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs only when a button tap passes the one-second check. It writes IS_ALREADY_SCORE as true
     * to preferences before opening the market page.
     */
    @Override
    protected void onAction() {
        //是否好评标记量改为true
        PreferenceUtils.putBoolean(MyApp.getInstance(), "IS_ALREADY_SCORE", true);
        //跳到自身市场的详情页
        MarketUtils.openAppDetail(context, "com.obvivik.booster.security");
    }

    @Override
    public void initView() {
        super.initView();
        firstStar = rootView.findViewById(R.id.icon_star1);
        secondStar = rootView.findViewById(R.id.icon_star2);
        thirdStar = rootView.findViewById(R.id.icon_star3);
        fourthStar = rootView.findViewById(R.id.icon_star4);
        fifthStar = rootView.findViewById(R.id.icon_star5);
        rootView.findViewById(R.id
                .tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // lastClickTime starts at zero, so the first tap always passes. Later taps within
                // 1000 ms of the last accepted tap are dropped: after a tap accepted at time t, a
                // tap at t+500 is ignored and a tap at t+1000 passes.
                if (System.currentTimeMillis() - lastClickTime >= 1000L) {
                    lastClickTime = System.currentTimeMillis();
                    onAction();
                }
            }
        });

        // This view handles the clicks for all five stars, and onClick tells them apart by view
        // id.
        firstStar.setOnClickListener(this);
        secondStar.setOnClickListener(this);
        thirdStar.setOnClickListener(this);
        fourthStar.setOnClickListener(this);
        fifthStar.setOnClickListener(this);
    }

    @Override
    protected void createView(ViewGroup parent) {
        rootView = inflater.inflate(R.layout.item_card_rating_layout, parent, false);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the five stars fall through to default and change nothing.
        switch (v.getId()) {
            case R.id.icon_star1:
                highlightStars(1);
                break;
            case R.id.icon_star2:
                highlightStars(2);
                break;
            case R.id.icon_star3:
                highlightStars(3);
                break;
            case R.id.icon_star4:
                highlightStars(4);
                break;
            case R.id.icon_star5:
                highlightStars(5);
                break;
            default:
                break;
        }

    }

    /**
     * The first star is always lit, so num 1 lights only that star. With num 3, stars one to three
     * are lit and stars four and five are reset to the default image.
     */
    private void highlightStars(int num) {
        firstStar.setImageResource(R.drawable.icon_star_pressed);
        secondStar.setImageResource(num >= 2 ? R.drawable.icon_star_pressed : R.drawable
                .icon_star_default);
        thirdStar.setImageResource(num >= 3 ? R.drawable.icon_star_pressed : R.drawable
                .icon_star_default);
        fourthStar.setImageResource(num >= 4 ? R.drawable.icon_star_pressed : R.drawable
                .icon_star_default);
        fifthStar.setImageResource(num >= 5 ? R.drawable.icon_star_pressed : R.drawable
                .icon_star_default);
    }
}
