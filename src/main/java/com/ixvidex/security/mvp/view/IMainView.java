package com.ixvidex.security.mvp.view;

import android.app.Activity;

/**
 * View contract for the main screen; it exposes the host Activity through getOwnActivty.
 */
public interface IMainView {

    Activity getOwnActivty();

    int getSourceId();

    void postScan(long millis);

    void updateNavigateData();

    void onToggleDrawer(boolean isLock);

    boolean isCanShowSplashAd();
}
