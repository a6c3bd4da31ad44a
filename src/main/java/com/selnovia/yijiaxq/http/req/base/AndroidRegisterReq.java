/*
 * Builds the request for yh_mobile_reg.do, which sends the given cid with the session. It sends
 * r_key and c_s, and signs them with a checksum.
 */
package com.selnovia.yijiaxq.http.req.base;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils.MD5;
import org.xmlpull.v1.XmlSerializer;

public class AndroidRegisterReq extends AbXmlReq {
	
	public AndroidRegisterReq(String cid) {
		this.cid = cid;
	}
	
	String cid;
	
	@Override
	protected String getSubUrl() {
		return "yh_mobile_reg.do";
	}
	
	@Override
	protected void setXmlSerializer(XmlSerializer serializer) throws Exception {
		super.setXmlSerializer(serializer);
		serializer.attribute(null, "sid", Config.getInstance().getSession());
		serializer.attribute(null, "r_key", String.valueOf(getR_key()));
		serializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
		serializer.attribute(null, "cid", cid);
		// The hash is built in the order session, cid, salt, c_s, then r_key. This order differs
		// from the one the other requests use.
		serializer.attribute(
				null, 
				"checksum",
				MD5.MD5_32(Config.getInstance().getSession()+cid
				+"CHECKSUM_SALT"
				+Config.getInstance().getC_S()+getR_key()));
	}

}
