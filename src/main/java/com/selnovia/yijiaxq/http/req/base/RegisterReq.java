/*
 * Builds the request that submits a registration at yh_user_reg_submit.do. The channel goes on
 * req, while the user's phone, verification code, hashed password, c_s, r_key and checksum go on a
 * child user element.
 */
package com.selnovia.yijiaxq.http.req.base;

import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils.MD5;
import org.xmlpull.v1.XmlSerializer;

public class RegisterReq extends AbXmlReq {

	User usr;
	String code;
	public RegisterReq(User usr,String code) {
		this.usr = usr;
		this.code = code;
	}
	@Override
	protected String getSubUrl() {
		return "yh_user_reg_submit.do";
	}
	@Override
	protected void setXmlSerializer(XmlSerializer serializer) throws Exception {
		super.setXmlSerializer(serializer);
		// This attribute has to be written before startTag user. After that point req has content
		// and can take no more attributes.
		serializer.attribute(null, "ch_id", Config.getInstance().getChannel());
		
		serializer.startTag(null, "user");
		serializer.attribute(null, "user_tel", usr.getTel());
		serializer.attribute(null, "vccode", code);
		serializer.attribute(null, "user_pwd", MD5.MD5_32(usr.getPwd()));
		serializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
		serializer.attribute(null, "r_key", String.valueOf(getR_key()));
		// The hash is built from phone, the MD5 of the password, salt and r_key. The verification
		// code is not part of it.
		serializer.attribute(null, "checksum", MD5.MD5_32(usr.getTel()+MD5.MD5_32(usr.getPwd())+"CHECKSUM_SALT"+getR_key()));
		serializer.endTag(null, "user");
		
	}
	@Override
	public String getHeaders() {
		// Returns null in place of the session header, so registration does not send APPSID.
		return null;
	}
	

}
