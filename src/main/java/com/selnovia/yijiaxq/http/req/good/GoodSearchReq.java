/*
 * Serializes a paged goods search for yh_user_goods_search.do from a SearchCondition and a start
 * position. Unlike the user-based requests here, it takes the location ids from the condition
 * object. That object also supplies the keyword, the two class ids and the sort type.
 */
package com.selnovia.yijiaxq.http.req.good;

import com.selnovia.yijiaxq.bean.SearchCondition;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class GoodSearchReq extends AbXmlReq {

	SearchCondition condition = new SearchCondition();
	/**
	 * Sent unchanged as the start_id attribute in its decimal text form, so 20 becomes "20".
	 */
	int start_id;
	
	public GoodSearchReq(int start_id,SearchCondition condition){
		this.start_id = start_id;
		this.condition = condition;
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
		xmlSerializer.attribute("", "city_id", condition.getCity_id());
		xmlSerializer.attribute("", "county_id", condition.getCounty_id());
		xmlSerializer.attribute("", "community_id", condition.getCommunity_id());
		xmlSerializer.attribute("", "search_key", condition.getSearch_key());
		xmlSerializer.attribute("", "class1_id", condition.getClass1_id());
		xmlSerializer.attribute("", "class2_id", condition.getClass2_id());
		// sort_type goes through String.valueOf because attribute values must be strings.
		xmlSerializer.attribute("", "sort_type", String.valueOf(condition.getSort_type()));
		xmlSerializer.attribute("", "start_id", String.valueOf(start_id));
		// sum is a constant 10; no constructor argument changes it.
		xmlSerializer.attribute("", "sum", "10");
	}

	@Override
	protected String getSubUrl() {
		return "yh_user_goods_search.do";
	}

}
