/*
 * Reads every good under any good_list into a Good carrying id, name, code, points, and the img
 * and bk child texts. The goods are appended to list_ after the superclass parse.
 */
package com.selnovia.yijiaxq.http.resp.intgral;

import com.selnovia.yijiaxq.bean.Good;

import java.util.ArrayList;
import java.util.List;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class IntgralListResp extends XmlParse{
	/**
	 * Accumulates across calls, since nothing clears it before parsing.
	 */
	List<Good> list_=new ArrayList<Good>();

	public List<Good> getList_() {
		return list_;
	}

	public void setList_(List<Good> list_) {
		this.list_ = list_;
	}
	
	@Override
	public void parseResponseXML(Element data) throws DecodeMessageException {
		super.parseResponseXML(data);
		NodeList temp = data.getElementsByTagName("good_list");
		for (int i = 0; i < temp.getLength(); i++) {

			NodeList list = ((Element) temp.item(i))
					.getElementsByTagName("good");
			for (int j = 0; j < list.getLength(); j++) {
				Element en = (Element) list.item(j);
				Good  good= new Good();
				good.setId(en.getAttribute("id"));
				good.setName(en.getAttribute("name"));
				good.setCode(en.getAttribute("code"));
				// The have_point attribute is stored through setHava_point.
				good.setHava_point(en.getAttribute("have_point"));
				// Nothing here is parsed as a number, so missing attributes just become "" instead
				// of throwing.
				NodeList nodeList = en.getChildNodes();
				for (int k = 0; k < nodeList.getLength(); k++) {
					Node node_=nodeList.item(k);
					if(node_.getNodeName().equals("img")){
						good.setImg(node_.getTextContent());
					}else if(node_.getNodeName().equals("bk")){
						good.setBk(node_.getTextContent());
					}
				}
				
				list_.add(good);
			}	
		}
	}		
}
