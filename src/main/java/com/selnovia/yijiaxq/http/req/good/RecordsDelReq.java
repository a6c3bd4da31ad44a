/*
 * Serializes a delete request for yh_user_goods_zjdel.do. It sends the user's address ids as
 * attributes and the ids string as the text of a child item_id element. setXmlSerializer follows
 * the shared attribute pattern and then opens the child.
 */
package com.selnovia.yijiaxq.http.req.good;

import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class RecordsDelReq extends AbXmlReq {

	User user = new User();
	/**
	 * Written as-is into the item_id text; no splitting or validation is done here.
	 */
	String ids = "";
	
	public RecordsDelReq(User user,String ids){
		this.user = user;
		this.ids = ids;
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

		// The child element must come after every attribute. startTag closes the parent's start
		// tag, and after that attribute() can no longer be called on the parent.
		xmlSerializer.startTag("", "item_id");           
		xmlSerializer.text(ids);
		xmlSerializer.endTag("", "item_id");
	}

	@Override
	protected String getSubUrl() {
		return "yh_user_goods_zjdel.do";
	}

}
