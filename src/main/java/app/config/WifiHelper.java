/*
 * Gets the WifiManager from the application context once at construction. getWifiInfo returns the
 * current connection info only while Wi-Fi is enabled, and null otherwise.
 */
package app.config;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * WIFI助手类 获取无线网的相关信息
 */
public class WifiHelper {

	public WifiManager wifiManager;
	
	private final Context context;
	
	public WifiHelper(Context context) {
		this.context = context;
		wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}
	
	/**
	 * 获取Wifi信息 如果wifi未开启 则返回null
	 * @return WifiInfo
	 */
	public WifiInfo getWifiInfo() {
		return !wifiManager.isWifiEnabled() ? null : wifiManager.getConnectionInfo();
	}
	
}
