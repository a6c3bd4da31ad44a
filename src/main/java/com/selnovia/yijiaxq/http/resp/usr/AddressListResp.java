/*
 * Turns an XML reply into Address beans. After the superclass parse, each "addr" element under the
 * root becomes one Address: its attributes fill the ids, names and phone, and the element's text
 * becomes the street address. Results are appended to list_ without clearing it first, so parsing
 * twice on one instance keeps the earlier entries.
 */
package com.selnovia.yijiaxq.http.resp.usr;

import com.selnovia.yijiaxq.bean.Address;

import java.util.ArrayList;
import java.util.List;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AddressListResp extends XmlParse
{
    List<Address> list_ = new ArrayList<Address>();

    public List<Address> getList()
    {
        return list_;
    }

    public void setList(List<Address> list)
    {
        this.list_ = list;
    }

    @Override
    public void parseResponseXML(Element document) throws DecodeMessageException
    {
        super.parseResponseXML(document);
        // getElementsByTagName searches all descendants in document order, not only direct
        // children of the root.
        NodeList items = document.getElementsByTagName("addr");
        for(int i = 0; i < items.getLength(); i++)
        {
            Element address = (Element) items.item(i);
            Address addr = new Address();
            // DOM getAttribute returns an empty string for a missing attribute, so absent fields
            // become "" rather than null.
            addr.setId(address.getAttribute("id"));
            addr.setCity_id(address.getAttribute("city_id"));
            addr.setCity_name(address.getAttribute("city_name"));
            addr.setCounty_id(address.getAttribute("county_id"));
            addr.setCounty_name(address.getAttribute("county_name"));
            addr.setCommunity_id(address.getAttribute("community_id"));
            addr.setCommunity_name(address.getAttribute("community_name"));
            addr.setName(address.getAttribute("name"));
            addr.setTel(address.getAttribute("tel"));
            addr.setAddress(address.getTextContent());
            list_.add(addr);
        }
    }
}
