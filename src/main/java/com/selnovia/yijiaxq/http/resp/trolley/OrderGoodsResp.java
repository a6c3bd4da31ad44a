/*
 * Reads every good under any good_list into a Good carrying id, name, code, brand, level, comment
 * flag and image. The goods are appended to goods after the superclass parse.
 */
package com.selnovia.yijiaxq.http.resp.trolley;

import com.selnovia.yijiaxq.bean.Good;

import java.util.ArrayList;
import java.util.List;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OrderGoodsResp extends XmlParse{
	/**
	 * Appended to on every parse and never cleared.
	 */
	List<Good> goods=new ArrayList<Good>();

	public List<Good> getGoods() {
		return goods;
	}

	public void setGoods(List<Good> goods) {
		this.goods = goods;
	}
	
	@Override
	public void parseResponseXML( Element element)throws DecodeMessageException {
		super.parseResponseXML(element);
		
		NodeList temp=element.getElementsByTagName("good_list");
		for (int i = 0; i < temp.getLength(); i++) {
			
		// Matches good elements at any depth below this good_list, in document order.
		NodeList list = ((Element)temp.item(i)).getElementsByTagName("good");
		for (int j = 0; j < list.getLength(); j++) {
			Element en = (Element) list.item(j);
			Good good = new Good();
			good.setId(en.getAttribute("id"));
			good.setName(en.getAttribute("name"));
			good.setCode(en.getAttribute("code"));
			good.setBrand(en.getAttribute("brand"));
			// level is the only integer here, so a missing or non-numeric level stops the parse.
			good.setLevel(Integer.parseInt(en.getAttribute("level")));
			// is_com is stored as its raw string; an absent attribute gives "".
			good.setIsComment(en.getAttribute("is_com"));
			NodeList nodeList = en.getChildNodes();
			for (int k = 0; k < nodeList.getLength(); k++) {
				Node node_=nodeList.item(k);
				if(node_.getNodeName().equals("img")){
					good.setImg(node_.getTextContent());
				}
			}
				
			// A good is added only after its img children have been scanned.
			goods.add(good);
			
		}}
			

		
	}

	
}
