/*
 * Holds the connection state of one access point on top of the fields it inherits. loadWifiInfo
 * resets everything through init and then fills ssid, bssid, rssi and a DetailedState from a
 * WifiInfo. Later state changes arrive through update or setDetailedState, and isConnected reads
 * whatever state is stored. The app flag and the two connect-start values are only stored here and
 * are set by callers.
 */
package com.ixvidex.security.entity;

import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;

import app.config.WifiUtils;

public class ConnectAccessPoint extends AccessPoint {
    private NetworkInfo.DetailedState detailedState;
    private boolean connectByApp;

    private long mConnectStartTime;
    private long mConnectStartTraffic;

    @Override
    public void init() {
        super.init();

        detailedState = null;
        connectByApp = false;

        // Both start values stay -1 until a caller sets them, so a reload through loadWifiInfo
        // discards any earlier measurement.
        mConnectStartTime = -1;
        mConnectStartTraffic = -1;
    }

    public void loadWifiInfo(WifiInfo wifiInfo){
        init();

        ssid = WifiUtils.normalizeSsid(wifiInfo.getSSID());
        bssid = wifiInfo.getBSSID();
        rssi = wifiInfo.getRssi();
        // The state comes from the platform's mapping of the supplicant state, not from a
        // NetworkInfo.
        detailedState = WifiInfo.getDetailedStateOf(wifiInfo.getSupplicantState());

    }

    public void update(NetworkInfo.DetailedState detailedState){
        // A null state is ignored here and the previous one is kept, unlike setDetailedState,
        // which stores null as given.
        if(detailedState != null){
            this.detailedState = detailedState;
        }
    }

    public boolean isConnected(){
        return detailedState == NetworkInfo.DetailedState.CONNECTED;
    }

    public NetworkInfo.DetailedState getDetailedState() {
        return detailedState;
    }

    public void setDetailedState(NetworkInfo.DetailedState detailedState) {
        this.detailedState = detailedState;
    }

    public boolean isConnectByApp() {
        return connectByApp;
    }

    public void setConnectByApp(boolean connectByApp) {
        this.connectByApp = connectByApp;
    }

    public long getConnectStartTime() {
        return mConnectStartTime;
    }

    public void setConnectStartTime(long connectStartTime) {
        this.mConnectStartTime = connectStartTime;
    }

    public long getConnectStartTraffic() {
        return mConnectStartTraffic;
    }

    public void setConnectStartTraffic(long connectStartTraffic) {
        this.mConnectStartTraffic = connectStartTraffic;
    }

    @Override
    public String toString() {
        return "ConnectAccessPoint{" +
                super.toString() +
                ", detailedState=" + detailedState +
                ", connectByApp=" + connectByApp +
                ", connectTime=" + mConnectStartTime +
                ", connectTraffic=" + mConnectStartTraffic +
                '}';
    }
}
