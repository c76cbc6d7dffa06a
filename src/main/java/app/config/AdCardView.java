/*
 * Shows an ad inside the card and runs a repeating sweep animation over a highlight view found in
 * the rendered ad. initView uses the rootView that createView inflates. When the data carries an
 * Ad, initView fills the ad_layout container and starts the first sweep. Each sweep ends by
 * posting repeatRunnable to the shared handler 400 ms later, and that runnable calls
 * startFlashAnimation again, so the sweep repeats.
 */
package app.config;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.obvivik.booster.security.R;

/**
 * 广告卡片
 */
public class AdCardView extends BaseCardView<AdCardData> {

    /**
     * Stays null unless the rendered ad contains the light view, and startFlashAnimation does
     * nothing while it is null.
     */
    View lightView;

    /**
     * Set to true only after initView finds ad info and renders it.
     */
    boolean hasAd = false;


    /**
     * 闪光动画效果
     */
    TranslateAnimation flashAnimation = null;

    /**
     * 重复执行动画
     */
    Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            startFlashAnimation();
        }
    };

    /**
     * 用于执行重复动画任务
     */
    Handler handler = new Handler();

    public AdCardView(Context context, AdCardData adCardData) {
        super(context, adCardData);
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
        ViewGroup parent = rootView.findViewById(R.id.ad_layout);
        if (data.getAdInfo() != null) {
            hasAd = true;
            // Clears the container's existing children first, so the container holds only the
            // rendered ad.
            parent.removeAllViews();
            AdSdk.show(context, data.getAdInfo(), AdManager.getInstance().createAdView(parent, data.getAdId(), R.layout.item_card_ad_content_layout, true));
            lightView = parent.findViewById(com.appnext.R.id.light);
            startFlashAnimation();
        }
    }

    /**
     * 开始闪光动画
     */
    void startFlashAnimation() {
        if (lightView != null) {
            // The flag is read on every sweep. Once it is true, the highlight is hidden and no
            // runnable is posted, so the loop stops at the next repeat.
            if(ConfigManager.getConfig(context).isCloseAdFlash){
                lightView.setVisibility(View.GONE);
                return;
            }
            lightView.setVisibility(View.INVISIBLE);
            // The animation and its listener are built once and reused on each repeat. The
            // animation slides the highlight from -0.2 to 0.7 of the parent's width over 800 ms.
            if (flashAnimation == null) {
                flashAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.2f, Animation.RELATIVE_TO_PARENT, 0.7f, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
                flashAnimation.setDuration(800);
                flashAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        lightView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        lightView.setVisibility(View.INVISIBLE);
                        handler.postDelayed(repeatRunnable, 400);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            lightView.startAnimation(flashAnimation);
        }
    }


    @Override
    protected void createView(ViewGroup parent) {
        rootView = inflater.inflate(R.layout.item_card_ad_layout, parent, false);
    }
}
