/*
 * Stand-in for the Google Mobile Ads SDK's doubleclick AppEventListener (an ad service that cannot
 * be had here): told of the app events an ad sends.
 */
package com.google.android.gms.ads.doubleclick;

public interface AppEventListener {
    void onAppEvent(String name, String info);
}
