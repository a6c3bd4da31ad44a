/*
 * Builds the cart-delete request for one goods id: session signing attributes plus goods_id, sent
 * to the cart-delete endpoint.
 */
package com.selnovia.yijiaxq.http.req.trolley;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

/**
 * 购物车---删除
 */
public class TrolleyDelReq extends AbXmlReq {

	/**
	 * No default value, so it holds exactly what the constructor received.
	 */
	String goods_id;

	public TrolleyDelReq(String goods_id) {
		super();
		this.goods_id = goods_id;
	}

	@Override
	protected void setXmlSerializer(XmlSerializer xmlSerializer) throws Exception {
		super.setXmlSerializer(xmlSerializer);
		xmlSerializer.attribute(null, "sid", Config.getInstance().getSession());
		xmlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
		xmlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
		// Signed with the first form, session, salt, c_s, r_key; the requests that encrypt fields
		// use the other order and salt.
		xmlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + "CHECKSUM_SALT" + Config.getInstance().getC_S() + getR_key()));
		xmlSerializer.attribute(null, "goods_id", goods_id);
	}

	@Override
	protected String getSubUrl() {
		return "yh_user_shop_cart_del.do";
	}


}
