/*
 * Builds the request that checks for an upgrade at gg_upgrade.do. It writes the whole document
 * itself and does not use the base hook. It sends channel, c_s, ua, client version and a fixed
 * clent_type, with no r_key or checksum.
 */
package com.selnovia.yijiaxq.http.req.base;

import android.util.Xml;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import java.io.StringWriter;

import org.cj.MyApplication;
import org.xmlpull.v1.XmlSerializer;

public class UpgradeReq extends AbXmlReq {

	
	@Override
	public String getRequestXML() {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag(null, "req");
			
			serializer.attribute(null, "ch_id", Config.getInstance().getChannel());
			serializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
			// This always sends 1 as the clent_type value.
			serializer.attribute(null, "clent_type", String.valueOf(1));
			serializer.attribute(null, "ua", Config.getInstance().getUA());
			
			serializer.attribute(null, "c_v", Config.getInstance().getC_V());
			serializer.endTag(null, "req");
			serializer.endDocument();
		} catch (Exception e) {
			// It logs the error and returns whatever the writer holds so far, where the base class
			// would throw instead.
			MyApplication.get().getLogUtil().w(e);
		}
		return writer.toString();
	}

	@Override
	protected String getSubUrl() {
		return "gg_upgrade.do";
	}
	
	
	
	
	
}
