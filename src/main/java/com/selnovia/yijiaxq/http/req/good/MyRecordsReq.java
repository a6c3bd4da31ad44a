/*
 * Serializes a paged list request for yh_user_goods_myzjlist.do with the user's address ids and a
 * start position. It writes the same attributes as MyCollectReq and differs only in endpoint.
 */
package com.selnovia.yijiaxq.http.req.good;

import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class MyRecordsReq extends AbXmlReq {
	
	User user = new User();
	int start_id;
	
	/**
	 * The User must be non-null, since setXmlSerializer reads its address. start_id is kept as
	 * given and is not range-checked.
	 */
	public MyRecordsReq(User user,int start_id){
		this.user = user;
		this.start_id = start_id;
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
		
		xmlSerializer.attribute("", "start_id", String.valueOf(start_id));
		// sum is hard-coded to 10 per request, so paging is driven by start_id alone.
		xmlSerializer.attribute("", "sum", "10");
	}

	@Override
	protected String getSubUrl() {
		return "yh_user_goods_myzjlist.do";
	}

}
