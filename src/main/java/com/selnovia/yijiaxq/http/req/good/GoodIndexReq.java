/*
 * Serializes a request for yh_user_index.do that carries only session data, a checksum and the
 * user's address ids, with no item parameter. setXmlSerializer calls the AbXmlReq step first and
 * then adds the attributes in a fixed order.
 */
package com.selnovia.yijiaxq.http.req.good;

import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class GoodIndexReq extends AbXmlReq {
	
	User user = new User();
	
	public GoodIndexReq(User user){
		this.user = user;
	}
	
	@Override
	protected void setXmlSerializer(XmlSerializer xmlSerializer)
			throws Exception {
		super.setXmlSerializer(xmlSerializer);
		
		xmlSerializer.attribute("", "sid", Config.getInstance().getSession());
		xmlSerializer.attribute("", "r_key", String.valueOf(getR_key()));
		xmlSerializer.attribute("", "c_s", String.valueOf(Config.getInstance().getC_S()));
		xmlSerializer.attribute(
				"",
				"checksum",
				FileUtils.MD5.MD5_32(Config.getInstance().getSession() 
						+ "CHECKSUM_SALT" 
						+ Config.getInstance().getC_S() 
						+ getR_key()));
		
		// The three location ids come from user.getAddress(), so the constructor argument must be
		// non-null. A null user throws NullPointerException here.
		xmlSerializer.attribute("", "city_id", user.getAddress().getCity_id());
		xmlSerializer.attribute("", "county_id", user.getAddress().getCounty_id());
		xmlSerializer.attribute("", "community_id", user.getAddress().getCommunity_id());
	}

	@Override
	protected String getSubUrl() {
		return "yh_user_index.do";
	}

}
