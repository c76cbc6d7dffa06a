/*
 * Application class that publishes itself as a static instance, then starts the Wi-Fi manager and
 * the image loader.
 */
package com.obvivik.booster.security;

import app.config.ImageLoaderInit;

import com.ixvidex.security.mgr.NetWiFiManager;

import org.obroto.alog.BaseApplication;

public class MyApp extends BaseApplication {

    private static MyApp sInstance;

    public static MyApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate, so code run from there already sees a non-null getInstance().
        sInstance = this;
        super.onCreate();
        NetWiFiManager.getInstance(this);
        ImageLoaderInit.init(this);
    }
}
