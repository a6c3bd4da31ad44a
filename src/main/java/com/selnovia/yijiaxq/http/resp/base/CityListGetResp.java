/*
 * Builds a City list from every city element in the response, each with one County per county
 * descendant. Each county copies its parent city's id and name so it can be used on its own.
 * Results accumulate in cities and are read through getCities.
 */
package com.selnovia.yijiaxq.http.resp.base;

import com.selnovia.yijiaxq.bean.City;
import com.selnovia.yijiaxq.bean.County;

import java.util.ArrayList;
import java.util.List;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CityListGetResp extends XmlParse{
    /**
     * The list is never cleared, so parsing twice with one instance appends a second copy of the
     * cities.
     */
    List<City> cities=new ArrayList<City>();

    public void parseResponseXML(Element root)
            throws DecodeMessageException {
        super.parseResponseXML(root);
        NodeList list=root.getElementsByTagName("city");
        for(int i=0;i<list.getLength();i++){
            City c=new City();
            Element e=(Element)list.item(i);
            c.setId(e.getAttribute("id"));
            c.setName(e.getAttribute("name"));
            c.setPinyin(e.getAttribute("pinyin"));
            // This searches all descendants of this city, so county elements at any depth under it
            // are collected, in document order.
            NodeList lis=e.getElementsByTagName("county");
            for(int j=0;j<lis.getLength();j++){
                Element en=(Element)lis.item(j);
                County county=new County();
                county.setId(en.getAttribute("id"));
                county.setName(en.getAttribute("name"));
                county.setPinyin(en.getAttribute("pinyin"));
                // The parent city's id and name come from the enclosing element e, not from the
                // county element en.
                county.setCity_id(e.getAttribute("id"));
                county.setCity_name(e.getAttribute("name"));
                c.getList().add(county);

            }
            cities.add(c);
        }
    }

    public List<City> getCities() {
        return cities;
    }


}
