/*
 * Builds the request that asks gg_user_getvc.do for a verification code for a phone number. It
 * sends the phone number and the device IMEI.
 */
package com.selnovia.yijiaxq.http.req.base;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils.MD5;
import org.xmlpull.v1.XmlSerializer;

public class GetVerifyReq extends AbXmlReq {

	String phone;
	public GetVerifyReq(String phone) {
		this.phone = phone;
	}
	@Override
	protected void setXmlSerializer(XmlSerializer serializer) throws Exception {
		super.setXmlSerializer(serializer);
		serializer.attribute(null, "tel", phone);
		serializer.attribute(null, "imei", Config.getInstance().getIMEI());
		// There is no r_key here, so the same phone on the same device always gives the same
		// checksum.
		serializer.attribute(null, "checksum", MD5.MD5_32(Config.getInstance().getIMEI()+"CHECKSUM_SALT"+phone));
	}
	@Override
	protected String getSubUrl() {
		return "gg_user_getvc.do";
	}
	

}
