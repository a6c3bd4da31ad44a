/*
 * Serializes a paged list request for yh_user_goods_mycollectlist.do using the user's address ids
 * and a start position. setXmlSerializer writes the shared session and checksum attributes, the
 * three location ids, start_id and a fixed sum of 10.
 */
package com.selnovia.yijiaxq.http.req.good;

import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class MyCollectReq extends AbXmlReq {
	
	User user = new User();
	int start_id;
	String search_key = "";
	
	public MyCollectReq(User user,int start_id,String search_key){
		this.user = user;
		// start_id is kept as an int and written as its decimal text, so 0 is sent as "0".
		this.start_id = start_id;
		this.search_key = search_key;
	}
	
	@Override
	protected void setXmlSerializer(XmlSerializer xmlSerializer)
			throws Exception {
		super.setXmlSerializer(xmlSerializer);
		
		xmlSerializer.attribute("", "sid", Config.getInstance().getSession());
		xmlSerializer.attribute("", "r_key", String.valueOf(getR_key()));
		xmlSerializer.attribute("", "c_s", String.valueOf(Config.getInstance().getC_S()));
		// The checksum hashes session, CHECKSUM_SALT, c_s and r_key in that order. Reordering them
		// yields a different MD5_32 value.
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
		
		xmlSerializer.attribute("", "start_id", String.valueOf(start_id));
		xmlSerializer.attribute("", "sum", "10");
	}

	@Override
	protected String getSubUrl() {
		return "yh_user_goods_mycollectlist.do";
	}

}
