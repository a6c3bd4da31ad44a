package com.selnovia.yijiaxq.ui.qrcode.utils;

/**
 * 网络工具
 */
public class NetUtils {

	/**
	 * 网络类型
	 */
	public enum NetType {
		/**
		 * Three cases: WiFi, mobile data, or no network.
		 */
		WIFI, MOBILE, NONE
	}

}
