package com.selnovia.yijiaxq.http.resp.usr;

import com.selnovia.yijiaxq.bean.Partner;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Parses the "hhr" element serving the chosen community into a Partner; with no "hhr" the
 * Partner stays empty.
 */
public class PartnerResp extends XmlParse
{
    /**
     * Created up front, so getPartner never returns null, even before parsing or when no "hhr" is
     * found.
     */
    Partner partner = new Partner();

    public Partner getPartner()
    {
        return partner;
    }

    @Override
    public void parseResponseXML(Element document) throws DecodeMessageException
    {
        super.parseResponseXML(document);
        // Finds "hhr" at any depth, in document order.
        NodeList items = document.getElementsByTagName("hhr");
        // Every "hhr" writes into the same Partner, so the last one wins.
        for(int i = 0; i < items.getLength(); i++)
        {
            Element e = (Element) items.item(i);
            partner.setId(e.getAttribute("id"));
            partner.setName(e.getAttribute("name"));
            partner.setTel(e.getAttribute("tel"));
            partner.setKfim_id(e.getAttribute("kfim_id"));
            partner.setS_time(e.getAttribute("s_time"));
            partner.setE_time(e.getAttribute("e_time"));
            NodeList nodeList = e.getChildNodes();
            // Only direct children are checked. Text nodes fail the name test, and if there are
            // several "img" children the last one wins.
            for(int j = 0; j < nodeList.getLength(); j++)
            {
                Node node = nodeList.item(j);
                if(node.getNodeName().equals("img"))
                {
                    partner.setImg(node.getTextContent());
                }
            }
        }
    }
}
