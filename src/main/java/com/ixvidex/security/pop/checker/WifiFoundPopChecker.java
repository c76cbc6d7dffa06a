/*
 * Decides whether the Wi-Fi-found pop applies. checkState reports SUCESS only while
 * NetWiFiManager's current WifiInfo is valid. createPop reads it again and returns null if it has
 * become invalid in between.
 */
package com.ixvidex.security.pop.checker;

import android.content.Context;
import android.net.wifi.WifiInfo;

import com.ixvidex.security.mgr.NetWiFiManager;
import com.ixvidex.security.pop.WifiFoundPop;

import app.config.Pop;
import app.config.WifiUtils;

/**
 * Pop for a newly connected Wi-Fi (rule PopKeys.wifiFound): shown while a valid Wi-Fi is connected.
 */
public class WifiFoundPopChecker extends BasePopChecker {
    private final Context context;

    public WifiFoundPopChecker(Context context, IPopChecker listener) {
        super(listener);
        // The application context is kept so the checker does not hold on to the caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public String getRuleName() {
        return PopKeys.wifiFound;
    }

    @Override
    public Pop createPop() {
        WifiInfo wifiInfo = NetWiFiManager.getInstance(context).getWifiInfo();
        if (!WifiUtils.isValidWifiInfo(wifiInfo)) {
            return null;
        }
        // WifiInfo.getSSID quotes UTF-8 names, so the name is normalized before display.
        return new WifiFoundPop(WifiUtils.normalizeSsid(wifiInfo.getSSID()));
    }

    @Override
    public CheckerState checkState() {
        WifiInfo wifiInfo = NetWiFiManager.getInstance(context).getWifiInfo();
        return WifiUtils.isValidWifiInfo(wifiInfo) ? CheckerState.SUCESS : CheckerState.FAILED;
    }
}
