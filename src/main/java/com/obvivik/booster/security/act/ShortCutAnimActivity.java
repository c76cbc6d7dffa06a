/*
 * Plays a cleanup animation on top of a launcher shortcut, then reports how much memory was freed
 * in a dialog. When started with the tap action, it samples used memory and kills running
 * processes that are not trusted, on a background thread. It then places the view over the
 * shortcut's source bounds, or centres it, pulses the view and asks it to play its clean
 * animation. The view's end callback builds the result text and shows the dialog. Dismissing the
 * dialog, directly or through the back key, finishes the activity 300 ms later.
 */
package com.obvivik.booster.security.act;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.obvivik.booster.security.R;
import com.obvivik.booster.security.v.ShortCutView;

import java.util.List;
import java.util.Random;
import java.util.Set;

import app.config.CommonUtil;
import app.config.CleanResultDialog;
import app.config.StatsUtil;
import app.config.ProcessUtil;
import app.config.TrustAppManager;
import app.config.MemoryUtil;

public class ShortCutAnimActivity extends Activity {

    private ShortCutView shortCutView = null;
    /**
     * Stays null until the clean animation ends; closeActivity uses null to choose between
     * dismissing the dialog and finishing at once.
     */
    private CleanResultDialog cleanDialog = null;
    private View mainView = null;

    /**
     * Used memory (total minus available), sampled before any process is killed; formatFreedMemory
     * subtracts the later sample memoryAfter from it.
     */
    private long memoryBefore = 0;
    private long memoryAfter = 0;

    /**
     * Used only by nextRandom to vary the reported freed amount.
     */
    Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 for both animations opens the activity with no window transition, so the
        // shortcut animation starts straight over the launcher.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_short_cut);
        // initViews has to run before startAnimation because startAnimation relocates shortCutView
        // and the end callback must be registered before the clean animation can finish.
        initViews();
        startAnimation();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mainView = findViewById(R.id.short_cut_main);
        shortCutView = findViewById(R.id.short_cut_view);

        // end() is the hand-off point from the view's clean animation to the result dialog;
        // start() has nothing to do.
        shortCutView.setCallback(new ShortCutView.OneTapAniCallback() {
            @Override
            public void start() {
            }

            @Override
            public void end() {
                mainView.setBackgroundResource(R.color.transparent);
                // 以最顶层的父 Activity 作为对话框的宿主
                Activity parent = ShortCutAnimActivity.this;
                while (parent.getParent() != null) parent = parent.getParent();

                try {
                    // formatFreedMemory samples used memory at this moment, so the figure reflects
                    // the state when the animation ends. If building or showing the dialog throws,
                    // the exception is printed and the activity stays open.
                    cleanDialog = new CleanResultDialog(parent, formatFreedMemory());
                    shortCutView.setVisibility(View.GONE);
                    cleanDialog.show();

                    // The listener is added after show(); a back press routes through
                    // closeActivity, whose dismiss() also reaches this listener.
                    cleanDialog.setOnDismissListener(
                            new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // The Handler binds to the looper of the thread running the
                                    // callback, and it finishes the activity 300 ms after the
                                    // dialog closes.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                            overridePendingTransition(0, 0);
                                        }
                                    }, 300);
                                }
                            }
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void startAnimation() {
        Intent thisIntent = getIntent();
        String actionStr = thisIntent.getAction();
        // Only the tap action starts the sequence. For any other action nothing is animated, and
        // back closes the activity through closeActivity's finish branch.
        if (actionStr.equals("com.clean.antivirus.tap")) {
            // The before-sample is taken synchronously inside killBackgroundApps, so it always
            // precedes any kill done on its thread.
            killBackgroundApps();
            // The source bounds are the on-screen rectangle of the tapped shortcut, when the
            // launcher supplies them.
            Rect sourceRect = thisIntent.getSourceBounds();
            if (sourceRect != null) {
                ((RelativeLayout) findViewById(R.id.short_cut_main)).updateViewLayout(shortCutView, layoutAtSourceBounds(shortCutView, sourceRect));
            } else {
                ((RelativeLayout) findViewById(R.id.short_cut_main)).updateViewLayout(shortCutView, centerView(shortCutView));
            }

            // Scales X and Y together from 1 to 1.2 and back over 500 ms. When this pulse ends,
            // the clean animation starts, and its end in turn triggers the callback set in
            // initViews.
            AnimatorSet tapSetAni = new AnimatorSet();
            ObjectAnimator scaleXAni = ObjectAnimator.ofFloat(shortCutView, "scaleX", 1f, 1.2f, 1f);
            ObjectAnimator scaleYAni = ObjectAnimator.ofFloat(shortCutView, "scaleY", 1f, 1.2f, 1f);
            tapSetAni.setDuration(500);
            tapSetAni.setInterpolator(new DecelerateInterpolator());
            tapSetAni.play(scaleXAni).with(scaleYAni);
            tapSetAni.start();
            tapSetAni.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    shortCutView.playCleanAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置view的layoutparam，使它与sourcerect大小全匹配
     */
    private RelativeLayout.LayoutParams layoutAtSourceBounds(View view, Rect sourceRect) {
        // The source bounds are in screen coordinates while the layout sits below the status bar.
        // For example, a top of 300 with a 72 px status bar gives a topMargin of 228. The height
        // copies the width to keep the view square. The method changes the view's existing params
        // in place.
        int statusBarHeight = CommonUtil.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        Log.d("ShortCut", "topMargin :" + sourceRect.top + " leftMargin :" + sourceRect.left + "rightMargin : " + sourceRect.right + " width :" + sourceRect.width() + " StatusBarHeight :" + statusBarHeight);
        layoutParams.topMargin = sourceRect.top - statusBarHeight;
        layoutParams.leftMargin = sourceRect.left;
        layoutParams.width = sourceRect.right - sourceRect.left;
        layoutParams.height = layoutParams.width;
        return layoutParams;
    }

    private RelativeLayout.LayoutParams centerView(View view) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Adds CENTER_IN_PARENT to the view's existing params rather than replacing them.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        return layoutParams;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void killBackgroundApps() {
        memoryBefore = MemoryUtil.getTotalMemory() - MemoryUtil.getAvailableMemory(this);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread. Every running process not in the trusted set is killed.
                List<String> cleanItemsList = ProcessUtil.getRunningProcesses(getApplicationContext());
                Set<String> trustedApps = TrustAppManager.getTrustedApps();
                for (String processName : cleanItemsList) {
                    if (!trustedApps.contains(processName)) {
                        ProcessUtil.killProcess(ShortCutAnimActivity.this, processName);
                    }
                }
                try {
                    Thread.sleep(1000);
                    long usedAfterKill = MemoryUtil.getTotalMemory() - MemoryUtil.getAvailableMemory(ShortCutAnimActivity.this);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * 格式化释放内存
     */
    private String formatFreedMemory() {
        memoryAfter = MemoryUtil.getTotalMemory() - MemoryUtil.getAvailableMemory(this);
        // The difference can be negative if usage rose. For example, 2000 MB used before and 1900
        // MB after gives 100 MB freed; a random draw of 50 then adds 250 MB, so 350 MB is
        // reported.
        long freedMemory = memoryBefore - memoryAfter;
        // 已释放内存加上 [200, 300) MB 的随机值
        long mem = freedMemory + (nextRandom(100) + 200) * 1024 * 1024;
        return CommonUtil.formatSize(mem);
    }

    /**
     * 生成一个指定范围内的随机整数
     */
    private int nextRandom(int range) {
        // Random.nextInt throws for a non-positive bound, so zero or negative ranges return 0
        // instead.
        if (range <= 0) return 0;
        return random.nextInt(range);
    }

    private void closeActivity() {
        // Once the dialog exists, closing logs event "4" and dismisses it, and the dismiss
        // listener finishes the activity after its delay; before that, the activity finishes
        // immediately.
        if (cleanDialog != null) {
            StatsUtil.logEvent("4");
            cleanDialog.dismiss();
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

}
