package com.ixvidex.security.mvp.view;

import android.app.Activity;

/**
 * View contract for the main screen; it exposes the host Activity through getOwnActivity.
 */
public interface IMainView {

    Activity getOwnActivity();

    int getSourceId();

    void postScan(long millis);

    void updateNavigateData();

    void onToggleDrawer(boolean isLock);

    boolean isCanShowSplashAd();
}
