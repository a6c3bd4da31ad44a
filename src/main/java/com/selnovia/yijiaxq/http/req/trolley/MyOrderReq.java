/*
 * Builds the request for a page of the user's orders, filtered by status and search text. Unlike
 * the cart requests it sends no area ids, only the session signing attributes plus status,
 * search_key and paging fields, to the order-list endpoint.
 */
package com.selnovia.yijiaxq.http.req.trolley;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

/**
 * 我的订单
 */
public class MyOrderReq extends AbXmlReq {
	int start_id;
	int status;
	String search_key = "";

	public MyOrderReq(int start_id, int status, String search_key) {
		super();
		this.start_id = start_id;
		this.status = status;
		this.search_key = search_key;
	}

	@Override
	protected void setXmlSerializer(XmlSerializer xmlSerializer) throws Exception {
		super.setXmlSerializer(xmlSerializer);
		xmlSerializer.attribute(null, "sid", Config.getInstance().getSession());
		xmlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
		xmlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
		// Signing uses the session, salt, c_s, r_key order shared with the cart and points
		// requests.
		xmlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + "CHECKSUM_SALT" + Config.getInstance().getC_S() + getR_key()));

		xmlSerializer.attribute(null, "status", String.valueOf(status));

		xmlSerializer.attribute(null, "search_key", search_key);
		xmlSerializer.attribute(null, "start_id", String.valueOf(start_id));
		// Page size is fixed at 10 per request.
		xmlSerializer.attribute(null, "sum", String.valueOf(10));
	}

	@Override
	protected String getSubUrl() {
		return "yh_user_shop_order_list.do";
	}


}
