/*
 * Builds the request for the community list of one city and county at gg_city_communitylist.do. It
 * does not send the session.
 */
package com.selnovia.yijiaxq.http.req.base;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils.MD5;
import org.xmlpull.v1.XmlSerializer;

public class PlotListGetReq extends AbXmlReq {

	String city_id="", county_id="";
	
	public PlotListGetReq(String city_id, String county_id) {
		this.city_id = city_id;
		this.county_id = county_id;
	}
	@Override
	protected void setXmlSerializer(XmlSerializer serializer) throws Exception {
		super.setXmlSerializer(serializer);

		serializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
		serializer.attribute(null, "r_key", String.valueOf(getR_key()));
		serializer.attribute(null, "city_id", city_id);
		serializer.attribute(null, "county_id", county_id);
		// The checksum covers only c_s, the short salt and r_key. The city and county ids are not
		// part of it.
		serializer.attribute(null, "checksum", MD5.MD5_32(String.valueOf(Config.getInstance().getC_S())+"CHECKSUM_SALT_SHORT"+getR_key()));
		
	}

	@Override
	protected String getSubUrl() {
		return "gg_city_communitylist.do";
	}
	
}
