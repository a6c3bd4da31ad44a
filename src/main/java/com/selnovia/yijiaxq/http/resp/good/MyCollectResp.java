/*
 * Turns a response into a list of Good beans after the superclass has parsed the same element.
 * Each good element under any good_list becomes one Good: its attributes are copied and the text
 * of its img child is used as the image. The goods are appended to list_ in document order.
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

public class MyCollectResp  extends XmlParse{
	/**
	 * Starts empty and is only ever appended to, so parsing twice on one instance adds the goods a
	 * second time.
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
		// getElementsByTagName matches descendants at any depth, not only direct children, and
		// returns them in document order.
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
				good.setBrand(en.getAttribute("brand"));
				// A missing attribute comes back as "", and Integer.parseInt("") throws
				// NumberFormatException. So level, is_limit and sales_sum must be present and
				// numeric, or the whole parse stops; level="3" gives 3.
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
					// Only direct children are checked, and a later img overwrites an earlier one.
					if(node_.getNodeName().equals("img")){
						good.setImg(node_.getTextContent());
					}
				}
				
				list_.add(good);
						
			}
		}
	}	

	
}
