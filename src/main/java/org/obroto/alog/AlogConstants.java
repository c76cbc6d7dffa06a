/*
 * Tunable limits for how uploads are split into chunks and how many chunks are allowed, plus the
 * screen-off count that triggers expired-log deletion.
 */
package org.obroto.alog;

class AlogConstants {

	/**
	 * Description: 每次上报的单个文件包最大字节数
	 */
	public static long REPORTLOGONCEMAXSIZE = 1024 * 1024 * 10;
	/**
	 * Description: 每次进行日志上报最多上传多少文件包
	 */
	public static int REPORTLOGMAXPACKAGECOUNT = 1;
	/**
	 * Description: 屏幕关闭次数达到该值时，删除3天前的日志
	 * 
	 */
	public static int checkExpiresLogScreenOffCount = 2;

}
