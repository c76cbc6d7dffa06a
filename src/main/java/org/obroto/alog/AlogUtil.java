package org.obroto.alog;

import android.content.Context;
import android.provider.Settings;

class AlogUtil {

	static class DeviceInfo {
		String imei = "";
	}

	static DeviceInfo mDeviceInfo = new DeviceInfo();

	/** Adds the report type to the URL as its {@code mType} query parameter. */
	static String insertMtype(String type, String url) {
		return url + (url.indexOf('?') >= 0 ? "&" : "?") + "mType=" + type;
	}

	/**
	 * Reads the device id. The app holds no phone-state permission (and since
	 * Android 10 no app may read the IMEI), so the id sent as "imei" is the Android id.
	 */
	static synchronized void initDeviceInfo() {
		Context context = BaseApplication.getContext();
		if (context == null)
			return;
		String imei = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		mDeviceInfo.imei = imei == null ? "" : imei;
	}
}
