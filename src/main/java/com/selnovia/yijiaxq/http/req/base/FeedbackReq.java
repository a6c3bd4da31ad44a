/*
 * Builds the feedback request for gg_feedback.do. It puts c_s, channel, session, IMEI and r_key on
 * req, signs them with a checksum, and adds the feedback text as a child content element.
 */
package com.selnovia.yijiaxq.http.req.base;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils.MD5;
import org.xmlpull.v1.XmlSerializer;

public class FeedbackReq extends AbXmlReq {

	String content = null;
	
	public FeedbackReq(String content) {
		this.content = content;
	}
	
	@Override
	protected void setXmlSerializer(XmlSerializer serializer) throws Exception {
		super.setXmlSerializer(serializer);

		serializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
		serializer.attribute(null, "ch_id", Config.getInstance().getChannel());
		serializer.attribute(null, "sid", Config.getInstance().getSession());
		serializer.attribute(null, "imei", Config.getInstance().getIMEI());
		serializer.attribute(null, "r_key", String.valueOf(getR_key()));
		// The hash is built in the order c_s, salt, session, then r_key.
		serializer.attribute(null, "checksum", MD5.MD5_32(String.valueOf(Config.getInstance().getC_S())+"CHECKSUM_SALT"+ Config.getInstance().getSession()+getR_key()));
		
		// Every attribute must be written before this startTag, because XmlSerializer does not
		// allow attributes once req has content.
		serializer.startTag(null, "content");
		serializer.text(content);
		serializer.endTag(null, "content");
		
	}
	@Override
	protected String getSubUrl() {
		return "gg_feedback.do";
	}
}
