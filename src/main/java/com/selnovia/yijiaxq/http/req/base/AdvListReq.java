/*
 * Builds the request for the advert list at yh_adv_mylist.do. It sends the session, r_key and c_s
 * together with a checksum, plus the city and county taken from the user's address.
 */
package com.selnovia.yijiaxq.http.req.base;

import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils.MD5;
import org.xmlpull.v1.XmlSerializer;

public class AdvListReq extends AbXmlReq {

	public AdvListReq(User user) {
		this.user = user;
	}

	/**
	 * This default runs before the constructor body, which then replaces it with the argument.
	 */
	User user = new User();
	@Override
	protected void setXmlSerializer(XmlSerializer serializer) throws Exception {

		serializer.attribute(null, "sid", Config.getInstance().getSession());
		serializer.attribute(null, "r_key", String.valueOf(getR_key()));
		serializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
		// The hash covers session, c_s, salt and r_key in that order, so reordering the parts
		// changes the checksum.
		serializer.attribute(null, "checksum", MD5.MD5_32(Config.getInstance().getSession()+Config.getInstance().getC_S()+ "CHECKSUM_SALT"+getR_key()));
		// A null user or address fails here, and getRequestXML turns that into an
		// IllegalStateException.
		serializer.attribute(null, "city_id", user.getAddress().getCity_id());
		serializer.attribute(null, "county_id", user.getAddress().getCounty_id());
	}

	@Override
	protected String getSubUrl() {
		return "yh_adv_mylist.do";
	}
}
