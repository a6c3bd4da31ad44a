/*
 * Builds Good beans from every good under any good_list and appends them to list_. It reads the
 * same fields as the collection list plus a record id and a record time. The superclass parse of
 * the element runs first, and goods keep document order.
 */
package com.selnovia.yijiaxq.http.resp.good;

import com.selnovia.yijiaxq.bean.Good;

import java.util.ArrayList;
import java.util.List;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MyRecordsResp extends XmlParse {
	/**
	 * Only appended to during parsing, so reusing an instance for a second parse accumulates
	 * goods.
	 */
	List<Good> list_=new ArrayList<Good>();

	public List<Good> getList_() {
		return list_;
	}

	public void setList_(List<Good> list_) {
		this.list_ = list_;
	}
	
	@Override
	public void parseResponseXML(Element data)throws DecodeMessageException {
		super.parseResponseXML(data);
		NodeList temp = data.getElementsByTagName("good_list");
		for (int i = 0; i < temp.getLength(); i++) {

			NodeList list = ((Element) temp.item(i))
					.getElementsByTagName("good");
			for (int j = 0; j < list.getLength(); j++) {
				Element en = (Element) list.item(j);
				Good  good= new Good();
				// The record id is read from the item_id attribute.
				good.setRecord_id(en.getAttribute("item_id"));
				good.setRecord_time(en.getAttribute("record_time"));
				good.setId(en.getAttribute("id"));
				good.setName(en.getAttribute("name"));
				good.setCode(en.getAttribute("code"));
				good.setBrand(en.getAttribute("brand"));
				// level, is_limit and sales_sum go through Integer.parseInt. An absent attribute
				// ("") or a non-numeric one throws NumberFormatException and aborts the remaining
				// goods.
				good.setLevel(Integer.parseInt(en.getAttribute("level")));
				good.setOri_price(en.getAttribute("ori_price"));
				good.setNow_price(en.getAttribute("now_price"));
				good.setIs_limit(Integer.parseInt(en.getAttribute("is_limit")));
				good.setLimit_price(en.getAttribute("limit_price"));
				good.setS_ldate(en.getAttribute("s_ldate"));
				good.setE_ldate(en.getAttribute("e_ldate"));
				good.setSell_sum(Integer.parseInt(en.getAttribute("sales_sum")));
				NodeList nodeList = en.getChildNodes();
				for (int k = 0; k < nodeList.getLength(); k++) {
					Node node_=nodeList.item(k);
					// Only direct children of the good are scanned, and the last img found wins.
					if(node_.getNodeName().equals("img")){
						good.setImg(node_.getTextContent());
					}
				}
				
				list_.add(good);
						
			}
		}
	}	

	
}
