/*
 * Builds the login request for yh_user_login.do. It sends channel, c_s, ua, cid, r_key and phone,
 * and sends the password only as its MD5.
 */
package com.selnovia.yijiaxq.http.req.base;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils.MD5;
import org.xmlpull.v1.XmlSerializer;

public class LoginReq extends AbXmlReq {

	String tel="";
	String pwd="";
	String cid="";
	public LoginReq(String tel,String pwd,String cid) {
		this.tel = tel;
		this.pwd = pwd;
		this.cid = cid;
	}
	@Override
	protected void setXmlSerializer(XmlSerializer serializer) throws Exception {
		super.setXmlSerializer(serializer);
		serializer.attribute(null, "ch_id", Config.getInstance().getChannel());
		serializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
		serializer.attribute(null, "ua", Config.getInstance().getUA());
		serializer.attribute(null, "cid", cid);
		serializer.attribute(null, "r_key", String.valueOf(getR_key()));
		serializer.attribute(null, "user_tel", tel);//user_tel
		serializer.attribute(null, "user_pwd", MD5.MD5_32(pwd));
		// The hash is built from phone, c_s, salt, the MD5 of the password and r_key, in that
		// order.
		serializer.attribute(null, "checksum", MD5.MD5_32(tel+Config.getInstance().getC_S()+"CHECKSUM_SALT"+MD5.MD5_32(pwd)+getR_key()));
		
	}
	@Override
	protected String getSubUrl() {
		return "yh_user_login.do";
	}
}
