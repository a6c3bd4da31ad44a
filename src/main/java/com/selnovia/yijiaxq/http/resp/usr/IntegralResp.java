/*
 * Reads the user's point total as a string from the "point_sum" attribute of the reply's root
 * element, after the superclass parse.
 */
package com.selnovia.yijiaxq.http.resp.usr;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;

public class IntegralResp extends XmlParse
{

    String integral = "";

    public String getIntegral()
    {
        return integral;
    }

    public void setIntegral(String integral)
    {
        this.integral = integral;
    }

    @Override
    public void parseResponseXML(Element document)
            throws DecodeMessageException
    {
        super.parseResponseXML(document);
        // A missing attribute yields "" under DOM rules, so integral is never null after parsing.
        integral = document
                .getAttribute("point_sum");
    }
}
