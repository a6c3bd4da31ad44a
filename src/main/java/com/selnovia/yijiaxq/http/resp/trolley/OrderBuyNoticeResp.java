/*
 * Fills the single Order in order from the order elements found anywhere under the root, after the
 * superclass parse. It reads the same attributes, status-dependent fields, good children and hhr
 * children as the order list does, but writes everything into one shared Order.
 */
package com.selnovia.yijiaxq.http.resp.trolley;

import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.bean.Order;
import com.selnovia.yijiaxq.bean.Partner;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OrderBuyNoticeResp extends XmlParse{
	/**
	 * Exists before parsing, so a response with no order element leaves it with its initial
	 * values.
	 */
	Order order=new Order();

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	@Override
	public void parseResponseXML( Element element)throws DecodeMessageException {
		super.parseResponseXML(element);
		NodeList list = element.getElementsByTagName("order");
		// Each order element overwrites the same Order, so with several the last one's attributes
		// remain.
		for (int i = 0; i < list.getLength(); i++) {
			Element en = (Element) list.item(i);
			order.setId(en.getAttribute("id"));
			order.setOrder_id(en.getAttribute("order_id"));
			order.setStatus(Integer.parseInt(en.getAttribute("status")));
			// Only status "1" reads overdue, "2" reads revc_status and "5" reads com_status. Any
			// other status leaves those fields as they were and never parses them.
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
			// all_goods and is_hdfk must be numeric, because "" from an absent attribute throws.
			order.setAll_goods(Integer.parseInt(en.getAttribute("all_goods")));
			order.setTotal_price(en.getAttribute("total_price"));
			order.setDeliver_time(en.getAttribute("deliver_time"));
			order.setIs_hdfk(Integer.parseInt(en.getAttribute("is_hdfk")));
			
			// Only direct children of the order are scanned for good and hhr.
			NodeList nodeList = en.getChildNodes();
			for (int k = 0; k < nodeList.getLength(); k++) {
				Node node_=nodeList.item(k);
				if(node_.getNodeName().equals("good")){
					Element enp = (Element) node_;
					Good good = new Good();
					good.setId(enp.getAttribute("id"));
					good.setName(enp.getAttribute("name"));
					good.setCode(enp.getAttribute("code"));
					good.setBrand(enp.getAttribute("brand"));
					good.setLevel(Integer.parseInt(enp.getAttribute("level")));
					good.setOri_price(enp.getAttribute("ori_price"));
					good.setNow_price(enp.getAttribute("now_price"));
					// No buy_price is read here; level and buy_sum must be numeric.
					good.setBuy_sum(Integer.parseInt(enp.getAttribute("buy_sum")));
					NodeList noList = enp.getChildNodes();
					for (int k2 = 0; k2 < noList.getLength(); k2++) {
						Node node2_=noList.item(k2);
						if(node2_.getNodeName().equals("img")){
							good.setImg(node2_.getTextContent());
						}
					}
				// Called for each good child in document order.
				order.setGood(good);
				}else if(node_.getNodeName().equals("hhr")){
					Element enp = (Element) node_;
					Partner partner  = new Partner();
					partner.setId(enp.getAttribute("id"));
					partner.setName(enp.getAttribute("name"));
					partner.setTel(enp.getAttribute("tel"));
					partner.setKfim_id(enp.getAttribute("kfim_id"));
					NodeList noList = enp.getChildNodes();
					for (int k2 = 0; k2 < noList.getLength(); k2++) {
						Node node2_=noList.item(k2);
						if(node2_.getNodeName().equals("img")){
							partner.setImg(node2_.getTextContent());
						}
					}
				// Called for each hhr child in document order.
				order.setPartner(partner);
				}
	
			}
		}
	}

	
}
