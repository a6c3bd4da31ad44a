/*
 * Builds one Order per order element found anywhere under the root and appends each to list_ after
 * the superclass parse. Common attributes are copied, and a few extra attributes are read only for
 * certain status values. Each good child becomes a Good passed to setGood, and each hhr child
 * becomes a Partner passed to setPartner.
 */
package com.selnovia.yijiaxq.http.resp.trolley;

import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.bean.Order;
import com.selnovia.yijiaxq.bean.Partner;

import java.util.ArrayList;
import java.util.List;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MyOrderResp extends XmlParse{
	/**
	 * Only appended to, so parsing twice on one instance duplicates the orders.
	 */
	List<Order> list_=new ArrayList<Order>();

	public List<Order> getList_() {
		return list_;
	}

	public void setList_(List<Order> list_) {
		this.list_ = list_;
	}

	@Override
	public void parseResponseXML(Element data) throws DecodeMessageException {
		super.parseResponseXML(data);
		NodeList l = data.getElementsByTagName("order");
		for (int i = 0; i < l.getLength(); i++) {
			Element en = (Element) l.item(i);
			Order  order= new Order();
			order.setId(en.getAttribute("id"));
			order.setOrder_id(en.getAttribute("order_id"));
			// status must be numeric. The checks below compare the raw string, so "01" parses to 1
			// here but matches none of them.
			order.setStatus(Integer.parseInt(en.getAttribute("status")));
			// Status-specific fields are read only for their status: "1" overdue, "2" revc_status,
			// "5" com_status. For status="2" revc_status="0", overdue is never parsed, so its
			// absence cannot throw; other statuses leave all three unset.
			if(en.getAttribute("status").equals("1")){
				order.setOverdue(Integer.parseInt(en.getAttribute("overdue")));
			}
			if(en.getAttribute("status").equals("2")){
				order.setRevc_status(Integer.parseInt(en.getAttribute("revc_status")));
			}
			if(en.getAttribute("status").equals("5")){
				order.setCom_status(Integer.parseInt(en.getAttribute("com_status")));
			}
			order.setDate(en.getAttribute("date"));
			// all_goods and is_hdfk are parsed as integers and must be present.
			order.setAll_goods(Integer.parseInt(en.getAttribute("all_goods")));
			order.setTotal_price(en.getAttribute("total_price"));
			order.setDeliver_time(en.getAttribute("deliver_time"));
			order.setIs_hdfk(Integer.parseInt(en.getAttribute("is_hdfk")));
			
			// Only direct children are examined; good and hhr elements deeper down are not
			// visited.
			NodeList nodeList = en.getChildNodes();
			for (int k = 0; k < nodeList.getLength(); k++) {
				Node node=nodeList.item(k);
				if(node.getNodeName().equals("good")){
					Element enp = (Element) node;
					Good good = new Good();
					good.setId(enp.getAttribute("id"));
					good.setName(enp.getAttribute("name"));
					good.setCode(enp.getAttribute("code"));
					good.setBrand(enp.getAttribute("brand"));
					good.setLevel(Integer.parseInt(enp.getAttribute("level")));
					good.setOri_price(enp.getAttribute("ori_price"));
					good.setNow_price(enp.getAttribute("now_price"));
					// Unlike the other order parse, this one also reads buy_price.
					good.setBuy_price(enp.getAttribute("buy_price"));
					// buy_sum and level must be numeric, or NumberFormatException ends the whole
					// parse.
					good.setBuy_sum(Integer.parseInt(enp.getAttribute("buy_sum")));
					NodeList noList = enp.getChildNodes();
					for (int k2 = 0; k2 < noList.getLength(); k2++) {
						Node node_=noList.item(k2);
						if(node_.getNodeName().equals("img")){
							good.setImg(node_.getTextContent());
						}
					}
					// Called once per good child, in document order.
					order.setGood(good);
				}else if(node.getNodeName().equals("hhr")){
					// A node named hhr is cast to Element, which holds for element nodes.
					Element enp = (Element) node;
					Partner partner  = new Partner();
					partner.setId(enp.getAttribute("id"));
					partner.setName(enp.getAttribute("name"));
					partner.setTel(enp.getAttribute("tel"));
					partner.setKfim_id(enp.getAttribute("kfim_id"));
					NodeList noList = enp.getChildNodes();
					for (int k2 = 0; k2 < noList.getLength(); k2++) {
						Node node_=noList.item(k2);
						if(node_.getNodeName().equals("img")){
							partner.setImg(node_.getTextContent());
						}
					}
					order.setPartner(partner);
				}
			}
			// The order is added only after all its children are handled, so a failure partway
			// through leaves it out.
			list_.add(order);
		}
		
		
	}
	
}
