/*
 * Serializes a request for yh_user_goods_collect.do that names one item by goods_id, together with
 * the user's address ids. setXmlSerializer runs the AbXmlReq base step first, then writes the
 * session, r_key, c_s, checksum, address and goods_id attributes.
 */
package com.selnovia.yijiaxq.http.req.good;

import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class GoodCollectReq extends AbXmlReq {
	
	User user = new User();
	String good_id = "";
	
	public GoodCollectReq(User user,String goods_id){
		this.user = user;
		this.good_id = goods_id;
	}
	
	@Override
	protected void setXmlSerializer(XmlSerializer xmlSerializer)
			throws Exception {
		super.setXmlSerializer(xmlSerializer);
		
		xmlSerializer.attribute("", "sid", Config.getInstance().getSession());
		xmlSerializer.attribute("", "r_key", String.valueOf(getR_key()));
		xmlSerializer.attribute("", "c_s", String.valueOf(Config.getInstance().getC_S()));
		// The checksum is MD5_32 of session, the literal CHECKSUM_SALT, c_s and r_key joined as
		// text; for example, session abc, c_s 3 and r_key 7 hash the string abcCHECKSUM_SALT37.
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
		
		xmlSerializer.attribute("", "goods_id", good_id);	
	}

	@Override
	protected String getSubUrl() {
		return "yh_user_goods_collect.do";
	}

}
