/*
 * Reads the cart totals from the root attributes, then turns every good element anywhere under the
 * root into a Good appended to list_. All this runs after the superclass parse.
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

public class TrolleyListResp extends XmlParse{
	
	/**
	 * Both totals default to "" and keep "" when the root lacks the attribute.
	 */
	String all_goods="";
	String total_price="";
	List<Good> list_=new ArrayList<Good>();
	
	
	public String getAll_goods() {
		return all_goods;
	}


	public void setAll_goods(String all_goods) {
		this.all_goods = all_goods;
	}


	public String getTotal_price() {
		return total_price;
	}


	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	
	public List<Good> getList_() {
		return list_;
	}


	public void setList_(List<Good> list_) {
		this.list_ = list_;
	}


	@Override
	public void parseResponseXML(Element element)throws DecodeMessageException {
		super.parseResponseXML(element);
		all_goods=element.getAttribute("all_goods");
		total_price=element.getAttribute("total_price");
		
		// There is no good_list wrapper here: goods are matched at any depth directly under the
		// root.
		NodeList l = element.getElementsByTagName("good");
		for (int j = 0; j < l.getLength(); j++) {
			Element e = (Element) l.item(j);
			Good good = new Good();
			good.setId(e.getAttribute("id"));
			good.setName(e.getAttribute("name"));
			good.setCode(e.getAttribute("code"));
			good.setBrand(e.getAttribute("brand"));
			// level, is_limit and buy_sum are required integers; "" or non-numeric text throws
			// NumberFormatException and stops the loop.
			good.setLevel(Integer.parseInt(e.getAttribute("level")));
			good.setOri_price(e.getAttribute("ori_price"));
			good.setNow_price(e.getAttribute("now_price"));
			good.setIs_limit(Integer.parseInt(e.getAttribute("is_limit")));
			good.setLimit_price(e.getAttribute("limit_price"));
			good.setS_ldate(e.getAttribute("s_ldate"));
			good.setE_ldate(e.getAttribute("e_ldate"));
			good.setDeliver_time(e.getAttribute("deliver_time"));
			good.setBuy_sum(Integer.parseInt(e.getAttribute("buy_sum")));
			// The good's own total_price attribute, separate from the cart-wide total read above.
			good.setTotal_price(e.getAttribute("total_price"));
			good.setClass1_id(e.getAttribute("class1_id"));
			good.setClass2_id(e.getAttribute("class2_id"));
			good.setClass1_name(e.getAttribute("class1_name"));
			good.setClass2_name(e.getAttribute("class2_name"));
			// inventory_sum is optional: when absent or empty it is skipped, leaving the Good's
			// default. When set to "12", for example, it is parsed to 12.
			if(!e.getAttribute("inventory_sum").equals(""))
			good.setInventory_sum(Integer.parseInt(e.getAttribute("inventory_sum")));
			NodeList noList = e.getChildNodes();
			// Only direct children are checked, and the last img wins.
			for (int k = 0; k < noList.getLength(); k++) {
				Node node_=noList.item(k);
				if(node_.getNodeName().equals("img")){
					good.setImg(node_.getTextContent());
				}
			}
			// Accumulates across parses, since list_ is not cleared first.
			list_.add(good);
		}
	}


}
