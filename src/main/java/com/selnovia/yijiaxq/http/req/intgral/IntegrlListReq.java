/*
 * Builds the request for one page of the points-exchange goods list. AbXmlReq's serializer hook
 * adds the session signing attributes, the user's city, county and community ids, the search text
 * and paging fields, and getSubUrl names the endpoint.
 */
package com.selnovia.yijiaxq.http.req.intgral;

import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

/**
 * 积分兑换列表
 */
public class IntegrlListReq extends AbXmlReq {
	/**
	 * The constructor replaces this default, so the address getters in setXmlSerializer read the
	 * caller's User; a null user or address throws a NullPointerException there.
	 */
	User user = new User();
	String search_key = "";
	int start_id;

	public IntegrlListReq(User user, String search_key, int start_id) {
		super();
		this.user = user;
		this.search_key = search_key;
		this.start_id = start_id;
	}

	@Override
	protected void setXmlSerializer(XmlSerializer xmlSerializer) throws Exception {
		super.setXmlSerializer(xmlSerializer);
		xmlSerializer.attribute(null, "sid", Config.getInstance().getSession());
		xmlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
		xmlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
		// checksum is the MD5 of session, a fixed salt, c_s and r_key, concatenated in that order,
		// from the same getters used for the sid, c_s and r_key attributes above.
		xmlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + "CHECKSUM_SALT" + Config.getInstance().getC_S() + getR_key()));

		xmlSerializer.attribute(null, "city_id", user.getAddress().getCity_id());
		xmlSerializer.attribute(null, "county_id", user.getAddress().getCounty_id());
		xmlSerializer.attribute(null, "community_id", user.getAddress().getCommunity_id());
		xmlSerializer.attribute(null, "search_key", search_key);
		xmlSerializer.attribute(null, "start_id", String.valueOf(start_id));
		// sum always sends 10, whatever start_id is.
		xmlSerializer.attribute(null, "sum", String.valueOf(10));
	}

	@Override
	protected String getSubUrl() {
		return "yh_points_goodslist.do";
	}


}
