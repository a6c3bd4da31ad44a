/*
 * Reads the root's vccode attribute into vc after the superclass parse; vc stays empty before
 * parsing, and an absent attribute also yields an empty string.
 */
package com.selnovia.yijiaxq.http.resp.base;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;

public class GetVerifyResp extends XmlParse {
    String vc="";
    @Override
    public void parseResponseXML(Element root)
            throws DecodeMessageException {
        super.parseResponseXML(root);
        vc=root.getAttribute("vccode");
    }
    public String getVc() {
        return vc;
    }
}
