/*
 * Builds the payment-notice request for an order. After the session signing attributes, op goes in
 * clear, while payorder_id, pay_type, the price and order_id are each passed through
 * DES.encryptDES with the same key before being written. getSubUrl names the buy-notice endpoint.
 */
package com.selnovia.yijiaxq.http.req.trolley;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.DES;
import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

/**
 * 订单--支付通知，支付字段经 DES 加密
 */
public class OrderBuyNoticeReq extends AbXmlReq {
	String order_id = "";
	String totalprice = "";
	String payorder_id = "";
	int pay_type;
	int op;

	public OrderBuyNoticeReq(int op, String order_id, String totalprice, int pay_type, String payorder_id) {
		super();
		this.op = op;
		this.order_id = order_id;
		this.totalprice = totalprice;
		this.pay_type = pay_type;
		this.payorder_id = payorder_id;
	}

	@Override
	protected void setXmlSerializer(XmlSerializer xmlSerializer) throws Exception {
		super.setXmlSerializer(xmlSerializer);
		xmlSerializer.attribute(null, "sid", Config.getInstance().getSession());
		xmlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
		xmlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
		// This checksum uses a different salt and puts c_s before it: session, c_s, salt, r_key.
		// The other requests that encrypt fields share this form.
		xmlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + Config.getInstance().getC_S() + "CHECKSUM_SALT_2" + getR_key()));
		xmlSerializer.attribute(null, "op", String.valueOf(op));
		xmlSerializer.attribute(null, "payorder_id", DES.encryptDES(payorder_id, "DESKEY00"));
		// pay_type is turned into its decimal text first, so 2 is encrypted as "2".
		xmlSerializer.attribute(null, "pay_type", DES.encryptDES(String.valueOf(pay_type), "DESKEY00"));
		xmlSerializer.attribute(null, "totalprice", DES.encryptDES(totalprice, "DESKEY00"));
		xmlSerializer.attribute(null, "order_id", DES.encryptDES(order_id, "DESKEY00"));
		// The same totalprice value is encrypted again under a second attribute name, total_price.
		xmlSerializer.attribute(null, "total_price", DES.encryptDES(totalprice, "DESKEY00"));
	}

	@Override
	protected String getSubUrl() {
		return "yh_user_shop_order_buynotice.do";
	}


}
