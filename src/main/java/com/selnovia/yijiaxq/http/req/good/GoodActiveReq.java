/*
 * Serializes a request for yh_user_huodong.do that names one activity by huodong_id, scoped by the
 * user's address. Both methods override AbXmlReq hooks. setXmlSerializer writes the session
 * attributes, then an MD5 checksum over them, then the city, county and community ids, and finally
 * huodong_id.
 */
package com.selnovia.yijiaxq.http.req.good;

import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class GoodActiveReq extends AbXmlReq {
	
	User user = new User();
	String huodong_id = "";
	
	public GoodActiveReq(User user,String huodong_id){
		// The default User from the field initializer is discarded here. Passing null makes
		// setXmlSerializer throw NullPointerException at user.getAddress().
		this.user = user;
		this.huodong_id = huodong_id;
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
		
		xmlSerializer.attribute("", "city_id", user.getAddress().getCity_id());
		xmlSerializer.attribute("", "county_id", user.getAddress().getCounty_id());
		xmlSerializer.attribute("", "community_id", user.getAddress().getCommunity_id());
		
		xmlSerializer.attribute("", "huodong_id", huodong_id);	
	}

	@Override
	protected String getSubUrl() {
		return "yh_user_huodong.do";
	}

}
