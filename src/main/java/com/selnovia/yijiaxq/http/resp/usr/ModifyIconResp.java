/*
 * Takes the new icon value from the text of the first "img" element in the reply, trimmed, after
 * the superclass parse.
 */
package com.selnovia.yijiaxq.http.resp.usr;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;

public class ModifyIconResp extends XmlParse
{
    int status;
    String icon;

    @Override
    public void parseResponseXML(Element document) throws DecodeMessageException
    {
        super.parseResponseXML(document);
        // The reply must contain an img element: with none, item(0) returns null and the call
        // throws before icon is set.
        icon = document.getElementsByTagName("img").item(0).getTextContent().trim();
    }

    public String getIcon()
    {
        return icon;
    }

    public int getStatus()
    {
        return status;
    }

}
