package com.selnovia.yijiaxq.http.req.good;

import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

/**
 * Paged list of the user's browsing records, 10 per request.
 */
public class MyRecordsReq extends AbXmlReq {
	
	User user = new User();
	int start_id;
	
	public MyRecordsReq(User user,int start_id){
		this.user = user;
		this.start_id = start_id;
	}
	
	@Override
	protected void setXmlSerializer(XmlSerializer paramXmlSerializer)
			throws Exception {
		super.setXmlSerializer(paramXmlSerializer);
		
		paramXmlSerializer.attribute("", "sid", Config.getInstance().getSession());
		paramXmlSerializer.attribute("", "r_key", String.valueOf(getR_key()));
		paramXmlSerializer.attribute("", "c_s", String.valueOf(Config.getInstance().getC_S()));
		// Hash input is session, salt, c_s, then r_key.
		paramXmlSerializer.attribute(
				"",
				"checksum",
				FileUtils.MD5.MD5_32(Config.getInstance().getSession() 
						+ "CHECKSUM_SALT" 
						+ Config.getInstance().getC_S() 
						+ getR_key()));
		
		// Address ids come from the user and need a non-null address.
		paramXmlSerializer.attribute("", "city_id", user.getAddress().getCity_id());
		paramXmlSerializer.attribute("", "county_id", user.getAddress().getCounty_id());
		paramXmlSerializer.attribute("", "community_id", user.getAddress().getCommunity_id());
		
		// start_id sets where the page begins; sum fixes the page size at 10.
		paramXmlSerializer.attribute("", "start_id", String.valueOf(start_id));
		paramXmlSerializer.attribute("", "sum", "10");
	}

	@Override
	protected String getSubUrl() {
		return "yh_user_goods_myzjlist.do";
	}

}
