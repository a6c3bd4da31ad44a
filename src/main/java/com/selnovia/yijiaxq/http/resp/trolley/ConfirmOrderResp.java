/*
 * Fills one Order: the root's order_id attribute goes into id, then each order descendant writes
 * its id, cash-on-delivery flag, goods count, total price and delivery time. All order elements
 * write into the same Order object.
 */
package com.selnovia.yijiaxq.http.resp.trolley;

import com.selnovia.yijiaxq.bean.Order;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConfirmOrderResp extends XmlParse{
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
		
		// The id fields cross over: the root's order_id becomes the Order's id, while an order
		// element's id becomes its order_id.
		order.setId(element.getAttribute("order_id"));
		NodeList list = element.getElementsByTagName("order");
		// With several order elements, each overwrites the previous one's values, so the last in
		// document order remains.
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			order.setOrder_id(e.getAttribute("id"));
			// is_hdfk and all_goods must be numeric, because "" from a missing attribute makes
			// Integer.parseInt throw.
			order.setIs_hdfk(Integer.parseInt(e.getAttribute("is_hdfk")));
			order.setAll_goods(Integer.parseInt(e.getAttribute("all_goods")));
			order.setTotal_price(e.getAttribute("total_price"));
			order.setDeliver_time(e.getAttribute("deliver_time"));
			NodeList nodeList = e.getChildNodes();
			for (int j = 0; j < nodeList.getLength(); j++) {
			}
			
		}
	}

	
}
