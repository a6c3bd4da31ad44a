/*
 * Builds the XML body shared by every request as a single req element. getRequestXML opens the
 * document and the req tag, calls the setXmlSerializer hook so a subclass can write its attributes
 * and children, then closes both tags. Each instance draws one r_key when it is created, so the
 * value a subclass sends and the value it hashes are the same. getHeaders sends the current
 * session as APPSID.
 */
package com.selnovia.yijiaxq.http;

import android.util.Xml;

import com.selnovia.yijiaxq.config.Config;

import java.io.StringWriter;

import org.cj.MyApplication;
import org.cj.http.protocol.XmlRequest;
import org.xmlpull.v1.XmlSerializer;

/**类名:AbXmlReq
 * 描述: 发送的xml数据包
 * 注意:顶级类
 */

public abstract class AbXmlReq extends XmlRequest{
	
	/**
	 * Fixed for the life of this object, so each new request object gets its own key.
	 */
	long r_key =getRandom();

	/**
	 * An empty hook, so a subclass's super call adds nothing.
	 */
	protected void setXmlSerializer(XmlSerializer serializer)throws Exception{}
	
	public long getR_key() {
		return r_key;
	}

	@Override
	public String getRequestXML() {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag(null, "req");
			// The hook runs right after startTag, so a subclass can still add attributes to req
			// before any child tag or text.
			setXmlSerializer(serializer);
			serializer.endTag(null, "req");
			serializer.endDocument();
		} catch (Exception e) {
			MyApplication.get().getLogUtil().w(e);
			// a half-written request is not sent: the request fails
			throw new IllegalStateException(e);
		}
		return writer.toString();
	}
	
	@Override
	public String getHeaders() {
		return "APPSID="+Config.getInstance().getSession();
	}
	
	public static long getRandom() {
		// This gives a whole number from 1000 to 9999. For example, 0.5 becomes 4499.5 + 1000 =
		// 5499.5, which rounds to 5500.
		return Math.round(Math.random() * 8999 + 1000);
	}
}
