/*
 * Holds one access point's SSID, BSSID, signal and Wi-Fi type, and works out its security on
 * demand from the system's latest scan results rather than storing it. getSecurity() finds the
 * matching scan result and passes its capabilities string to the static getSecurity(String), which
 * maps it to one of the SECURITY_ constants.
 */
package com.ixvidex.security.entity;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.ixvidex.security.constant.Constant;
import com.obvivik.booster.security.MyApp;

import java.util.List;

import app.config.WifiUtils;

/**
 * A Wi-Fi access point: SSID (without quotes), BSSID, signal and the Wi-Fi type set from its
 * security.
 */
public class AccessPoint {
    public static final int SECURITY_UNKNOWN = -1;
    public static final int SECURITY_NONE = 0;
    public static final int SECURITY_WEP = 1;
    public static final int SECURITY_PSK = 2;
    public static final int SECURITY_EAP = 3;

    protected String ssid;
    protected String bssid;
    protected int rssi;
    private Constant.WiFiConstants.WifiType wifiType;

    public AccessPoint() {
        init();
    }

    /**
     * Called by the constructor. It resets every field and uses Integer.MIN_VALUE as the signal
     * before any reading, which is below any real RSSI.
     */
    public void init() {
        ssid = null;
        bssid = null;
        rssi = Integer.MIN_VALUE;
        wifiType = null;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isValid() {
        return WifiUtils.isValidSsid(ssid);
    }

    /**
     * The security of this point from the system's scan result with its BSSID (else its SSID):
     * SECURITY_NONE, _WEP, _PSK or _EAP; SECURITY_UNKNOWN when no scan result names it.
     */
    public int getSecurity() {
        Context context = MyApp.getInstance();
        if (context == null || !isValid()) {
            return SECURITY_UNKNOWN;
        }
        // getScanResults can throw SecurityException when the app lacks the needed location or
        // Wi-Fi permission; that is swallowed and treated the same as having no results.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = null;
        try {
            results = wifiManager == null ? null : wifiManager.getScanResults();
        } catch (SecurityException e) {
        }
        if (results == null) {
            return SECURITY_UNKNOWN;
        }
        ScanResult match = null;
        // A BSSID match wins at once; otherwise the first SSID match is kept. With results [X/aa,
        // X/bb] and this BSSID bb, the first pass picks X/aa by SSID, and the second replaces it
        // and stops.
        for (ScanResult result : results) {
            if (bssid != null && bssid.equalsIgnoreCase(result.BSSID)) {
                match = result;
                break;
            }
            if (match == null && WifiUtils.isSameSsid(result.SSID, ssid)) {
                match = result;
            }
        }
        return match == null ? SECURITY_UNKNOWN : getSecurity(match.capabilities);
    }

    static int getSecurity(String capabilities) {
        if (capabilities == null) {
            return SECURITY_UNKNOWN;
        }
        // Order matters for mixed strings: WEP is checked before PSK/SAE, and those before EAP. So
        // "[WPA2-PSK-CCMP][WPA2-EAP-CCMP]" gives PSK, "[WPA3-SAE]" gives PSK, and "[ESS]" alone
        // gives NONE.
        if (capabilities.contains("WEP")) {
            return SECURITY_WEP;
        } else if (capabilities.contains("PSK") || capabilities.contains("SAE")) {
            return SECURITY_PSK;
        } else if (capabilities.contains("EAP")) {
            return SECURITY_EAP;
        }
        return SECURITY_NONE;
    }

    public Constant.WiFiConstants.WifiType getWifiType() {
        return wifiType;
    }

    public void setWifiType(Constant.WiFiConstants.WifiType wifiType) {
        this.wifiType = wifiType;
    }

    @Override
    public String toString() {
        return "AccessPoint{" +
                "ssid='" + ssid + '\'' +
                ", bssid='" + bssid + '\'' +
                ", rssi=" + rssi +
                ", wifiType=" + wifiType +
                '}';
    }
}
