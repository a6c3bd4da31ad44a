package com.selnovia.yijiaxq.http.req.trolley;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

/**
 * 我的订单--操作
 */
public class OrderOp2 extends AbXmlReq {
	String order_id = "";
	String bk = "";
	int op;

	public OrderOp2(String order_id, int op, String bk) {
		super();
		this.order_id = order_id;
		this.op = op;
		this.bk = bk;
	}

	@Override
	protected void setXmlSerializer(XmlSerializer xmlSerializer) throws Exception {
		super.setXmlSerializer(xmlSerializer);
		xmlSerializer.attribute(null, "sid", Config.getInstance().getSession());
		xmlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
		xmlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
		xmlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + Config.getInstance().getC_S() + "CHECKSUM_SALT_2" + getR_key()));
		xmlSerializer.attribute(null, "order_id", order_id);
		xmlSerializer.attribute(null, "op", String.valueOf(op));
		xmlSerializer.attribute(null, "bk", bk);
	}

	@Override
	protected String getSubUrl() {
		return "yh_user_shop_order_op.do";
	}


}
