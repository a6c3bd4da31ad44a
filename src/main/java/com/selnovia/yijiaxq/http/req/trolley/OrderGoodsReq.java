/*
 * Builds the request for the goods in one order: session signing attributes plus order_id,
 * DES-encrypted, sent to the order goods-list endpoint.
 */
package com.selnovia.yijiaxq.http.req.trolley;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.DES;
import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

/**
 * 我的订单--商品列表
 */
public class OrderGoodsReq extends AbXmlReq {
	String order_id = "";

	public OrderGoodsReq(String order_id) {
		super();
		this.order_id = order_id;
	}

	@Override
	protected void setXmlSerializer(XmlSerializer xmlSerializer) throws Exception {
		super.setXmlSerializer(xmlSerializer);
		xmlSerializer.attribute(null, "sid", Config.getInstance().getSession());
		xmlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
		xmlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
		// Uses the second signing form: session, c_s, salt, r_key.
		xmlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + Config.getInstance().getC_S() + "CHECKSUM_SALT_2" + getR_key()));
		// order_id is already a String, so String.valueOf only turns a null into the text "null"
		// before encryption.
		xmlSerializer.attribute(null, "order_id", DES.encryptDES(String.valueOf(order_id), "DESKEY00"));
	}

	@Override
	protected String getSubUrl() {
		return "yh_user_shop_order_goodslist.do";
	}

}
