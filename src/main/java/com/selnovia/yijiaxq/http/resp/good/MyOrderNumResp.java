/*
 * Copies five count attributes of the root element onto the OrderSum in num, as strings, after the
 * superclass parse.
 */
package com.selnovia.yijiaxq.http.resp.good;

import com.selnovia.yijiaxq.bean.OrderSum;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;

public class MyOrderNumResp extends XmlParse{
	OrderSum num=new OrderSum();

	public OrderSum getNum() {
		return num;
	}

	public void setNum(OrderSum num) {
		this.num = num;
	}

	@Override
	public void parseResponseXML(Element data) throws DecodeMessageException {
		super.parseResponseXML(data);
		// Absent attributes are stored as "", because getAttribute returns an empty string rather
		// than null.
		num.setAll(data.getAttribute("all"));
		num.setDfk(data.getAttribute("dfk"));
		num.setDsh(data.getAttribute("dsh"));
		num.setDpj(data.getAttribute("dpj"));
		num.setTksh(data.getAttribute("tksh"));
	}
	
	
}
