/*
 * Holds payment merchant, app and API key strings as static constants.
 */
package com.selnovia.yijiaxq.ui.alipay;

public class Constants {

	// 商户ID
	public static final String MCH_ID = "YOUR_MCH_ID";
	// 应用ID
	public static final String APP_ID = "YOUR_APP_ID";
	// API密钥
	public static final String API_KEY = "YOUR_API_KEY";

}
