package com.selnovia.yijiaxq.http.req.good;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

/**
 * Request for order counts; it has no user or address fields, only session data.
 */
public class MyOrderNumReq extends AbXmlReq {

	@Override
	protected String getSubUrl() {
		return "yh_order_getlistsum.do";
	}

	@Override
	protected void setXmlSerializer(XmlSerializer paramXmlSerializer)
			throws Exception {
		super.setXmlSerializer(paramXmlSerializer);
		
		paramXmlSerializer.attribute("", "sid", Config.getInstance().getSession());
		paramXmlSerializer.attribute("", "c_s", String.valueOf(Config.getInstance().getC_S()));
		paramXmlSerializer.attribute("", "r_key", String.valueOf(getR_key()));
		// This checksum differs from the goods requests: c_s comes before the salt, and the salt
		// is an order-specific string.
		paramXmlSerializer.attribute(
				"",
				"checksum",
				FileUtils.MD5.MD5_32(Config.getInstance().getSession()
						+ String.valueOf(Config.getInstance().getC_S())
						+ "ORDER_CHECKSUM_SALT"
						+ getR_key()));		
	}

}
