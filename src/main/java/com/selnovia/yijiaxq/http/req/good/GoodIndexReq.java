package com.selnovia.yijiaxq.http.req.good;

import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

/**
 * Request for the home data; carries only the checksum fields and the user's address ids.
 */
public class GoodIndexReq extends AbXmlReq {
	
	User user = new User();
	
	public GoodIndexReq(User user){
		this.user = user;
	}
	
	@Override
	protected void setXmlSerializer(XmlSerializer paramXmlSerializer)
			throws Exception {
		super.setXmlSerializer(paramXmlSerializer);
		
		paramXmlSerializer.attribute("", "sid", Config.getInstance().getSession());
		paramXmlSerializer.attribute("", "r_key", String.valueOf(getR_key()));
		paramXmlSerializer.attribute("", "c_s", String.valueOf(Config.getInstance().getC_S()));
		// Same checksum layout as the other goods requests: session, salt, c_s, then r_key.
		paramXmlSerializer.attribute(
				"",
				"checksum",
				FileUtils.MD5.MD5_32(Config.getInstance().getSession() 
						+ "CHECKSUM_SALT" 
						+ Config.getInstance().getC_S() 
						+ getR_key()));
		
		// Location comes from the user's address, which must be set.
		paramXmlSerializer.attribute("", "city_id", user.getAddress().getCity_id());
		paramXmlSerializer.attribute("", "county_id", user.getAddress().getCounty_id());
		paramXmlSerializer.attribute("", "community_id", user.getAddress().getCommunity_id());
	}

	@Override
	protected String getSubUrl() {
		return "yh_user_index.do";
	}

}
