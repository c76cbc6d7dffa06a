package org.obroto.alog;

class AlogConfig {
	/**
	 * <br>
	 * Description: 正式上报URL
	 * 
	 */
	static String targetURL = "http://192.168.2.152:8180/report/test";
	/**
	 * <br>
	 * Description: 提供用户自测上报URL
	 * 
	 */
	static String targetURLSelf = "http://192.168.2.152:8180/report/test";
}
