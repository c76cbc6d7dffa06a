package com.ixvidex.security.constant;

/**
 * Keys and values shared by the scan screens, their result page and the Wi-Fi manager.
 */
public class Constant {

	/**
	 * Intent extra keys handed from a scan screen to its result page.
	 */
	public static class ProcessKey {
		/** Where the scan was started from (a String; null when opened from the launcher). */
		public static final String ProcessTypeSource = "process_type_source";
		/** The scan that produced the result (an AppEntity.ProcessType). */
		public static final String ProcessType = "process_type";
		/** How the scan ended (a Constant.DoneWithType). */
		public static final String DoneWithType = "done_with_type";

		public static class CpuClean {
			/** Temperature after cooling, a number with its unit, e.g. "52°C". */
			public static final String CPUTemperature = "cpu_temperature";
			/** Temperature dropped by cooling, a number with its unit, e.g. "3°C". */
			public static final String CPUDroppedTemperature = "cpu_dropped_temperature";
		}
	}

	/**
	 * How a scan screen ended.
	 */
	public enum DoneWithType {
		SCANED
	}

	public static class WiFiConstants {

		public enum WifiType {
			OPEN_WIFI, PASSWORD_WIFI
		}
	}
}
