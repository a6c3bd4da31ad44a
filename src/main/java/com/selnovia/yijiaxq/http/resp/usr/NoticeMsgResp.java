package com.selnovia.yijiaxq.http.resp.usr;

import com.selnovia.yijiaxq.bean.Msg;

import java.util.ArrayList;
import java.util.List;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parses each "msg" element, at any depth, into a Msg; every Msg keeps its unread flag "0".
 */
public class NoticeMsgResp extends XmlParse
{
    List<Msg> msgs = new ArrayList<Msg>();

    public List<Msg> getMsgs()
    {
        return msgs;
    }

    @Override
    public void parseResponseXML(Element document) throws DecodeMessageException
    {
        super.parseResponseXML(document);
        // Matches msg elements at any depth, in document order, so the list keeps the server's
        // order.
        NodeList items = document.getElementsByTagName("msg");
        for(int i = 0; i < items.getLength(); i++)
        {
            Element e = (Element) items.item(i);
            Msg msg = new Msg();
            msg.setId(e.getAttribute("id"));
            // getAttribute gives "" for a missing attribute, and parseInt then throws
            // NumberFormatException. type has no guard, unlike status.
            msg.setType(Integer.parseInt(e.getAttribute("type")));
            // status only means something for order messages, so it may be left out.
            if(!e.getAttribute("status").equals(""))
                msg.setStatus(Integer.parseInt(e.getAttribute("status")));
            msg.setTitle(e.getAttribute("title"));
            msg.setDate(e.getAttribute("date"));
            msgs.add(msg);
        }
    }
}
