/*
 * Serializes a request for yh_order_getlistsum.do that sends only the session, c_s, r_key and a
 * checksum, with no user or paging data. Its checksum joins the parts in a different order from
 * the goods requests.
 */
package com.selnovia.yijiaxq.http.req.good;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class MyOrderNumReq extends AbXmlReq {

	@Override
	protected String getSubUrl() {
		return "yh_order_getlistsum.do";
	}

	@Override
	protected void setXmlSerializer(XmlSerializer xmlSerializer)
			throws Exception {
		super.setXmlSerializer(xmlSerializer);
		
		xmlSerializer.attribute("", "sid", Config.getInstance().getSession());
		xmlSerializer.attribute("", "c_s", String.valueOf(Config.getInstance().getC_S()));
		xmlSerializer.attribute("", "r_key", String.valueOf(getR_key()));
		// The order here is session, c_s, ORDER_CHECKSUM_SALT, r_key; for example, session abc,
		// c_s 3 and r_key 7 hash abc3ORDER_CHECKSUM_SALT7.
		xmlSerializer.attribute(
				"",
				"checksum",
				FileUtils.MD5.MD5_32(Config.getInstance().getSession()
						+ String.valueOf(Config.getInstance().getC_S())
						+ "ORDER_CHECKSUM_SALT"
						+ getR_key()));		
	}

}
