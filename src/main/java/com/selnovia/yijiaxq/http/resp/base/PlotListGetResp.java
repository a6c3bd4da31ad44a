/*
 * Parses every item element of the response into a Community with id, name, pinyin and optional
 * coordinates, appending each to list.
 */
package com.selnovia.yijiaxq.http.resp.base;

import com.selnovia.yijiaxq.bean.Community;

import java.util.ArrayList;
import java.util.List;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PlotListGetResp extends XmlParse{
    List<Community> list=new ArrayList<Community>();

    public List<Community> getList() {
        return list;
    }

    public void setList(List<Community> list) {
        this.list = list;
    }

    @Override
    public void parseResponseXML(Element root)
            throws DecodeMessageException {
        super.parseResponseXML(root);
        // item elements are matched at any depth under root, in document order.
        NodeList items=root.getElementsByTagName("item");
        for(int i=0;i<items.getLength();i++){
            Community c=new Community();
            Element e=(Element)items.item(i);
            c.setId(e.getAttribute("id"));
            c.setName(e.getAttribute("name"));
            c.setPinyin(e.getAttribute("pinyin"));
            // Latitude and longitude are parsed only when present and non-empty, so a missing
            // value leaves the Community's default. A non-numeric value makes Double.parseDouble
            // throw NumberFormatException.
            if(!e.getAttribute("latitude").equals(""))
    			c.setLatitude(Double.parseDouble(e.getAttribute("latitude")));
    		if(!e.getAttribute("longitude").equals(""))
    			c.setLongitude(Double.parseDouble(e.getAttribute("longitude")));
            list.add(c);
        }
    }

}
