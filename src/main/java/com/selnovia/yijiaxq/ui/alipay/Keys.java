/*
 * Holds the payment partner and seller ids and the private and public key strings as constants.
 */
package com.selnovia.yijiaxq.ui.alipay;

public final class Keys {

	// 商户PID
	public static final String DEFAULT_PARTNER = "YOUR_PARTNER_ID";
	// 商户收款账号
	public static final String DEFAULT_SELLER = "YOUR_SELLER_ID";
	// 商户私钥
	public static final String PRIVATE = "YOUR_PRIVATE_KEY";
	// 公钥
	public static final String PUBLIC = "YOUR_PUBLIC_KEY";

}
