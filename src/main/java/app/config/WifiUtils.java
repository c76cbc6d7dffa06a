package app.config;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * SSID helpers. The system reports SSIDs in double quotes ("\"home\"") when they are UTF-8 text,
 * and "<unknown ssid>" when none is known.
 */
public class WifiUtils {

    /**
     * The SSID without its surrounding quotes; null stays null.
     */
    public static String normalizeSsid(String ssid) {
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The SSID without quotes, "" for null, for comparing.
     */
    public static String formatSsid(String ssid) {
        String normalized = normalizeSsid(ssid);
        return normalized == null ? "" : normalized;
    }

    /**
     * Two SSIDs name the same network when both are valid and equal without quotes.
     */
    public static boolean isSameSsid(String ssid1, String ssid2) {
        return isValidSsid(ssid1) && isValidSsid(ssid2) && formatSsid(ssid1).equals(formatSsid(ssid2));
    }

    public static boolean isValidSsid(String ssid) {
        String formatted = formatSsid(ssid);
        return !TextUtils.isEmpty(formatted)
                && !WifiManager.UNKNOWN_SSID.equals(formatted)
                && !"0x".equalsIgnoreCase(formatted);
    }

    public static boolean isValidWifiInfo(WifiInfo wifiInfo) {
        return wifiInfo != null && isValidSsid(wifiInfo.getSSID());
    }
}
