/*
 * Reuses the XmlParse handling of the response root unchanged. It adds no fields or checks of its
 * own.
 */
package com.selnovia.yijiaxq.http;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;

/**类名:DefaultResp
 * 描述: 默认的xml数据包
 */

public class DefaultResp extends XmlParse{
	
	@Override
	public void parseResponseXML(Element root) throws DecodeMessageException {
		super.parseResponseXML(root);
		
	}
}
