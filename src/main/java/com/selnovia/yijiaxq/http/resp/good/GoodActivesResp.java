/*
 * Turns every good element in the response into a Good with is_limit set to 1 and appends it to
 * list_. Each Good gets its prices, limit dates, category ids and names, sales count and img child
 * text.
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

public class GoodActivesResp extends XmlParse{
    List<Good> list_=new ArrayList<Good>();

    public List<Good> getList_() {
        return list_;
    }

    public void setList_(List<Good> list_) {
        this.list_ = list_;
    }

    @Override
    public void parseResponseXML(Element root)
            throws DecodeMessageException {
        super.parseResponseXML(root);

        // good elements are matched at any depth under root, in document order.
        NodeList nodeList=root.getElementsByTagName("good");
        for(int j=0;j<nodeList.getLength();j++){
            Element en=(Element)nodeList.item(j);
            Good good=new Good();
            good.setId(en.getAttribute("id"));
            good.setName(en.getAttribute("name"));
            good.setCode(en.getAttribute("code"));
            good.setBrand(en.getAttribute("brand"));
            // level is required as a decimal integer. An empty or absent value makes
            // Integer.parseInt throw NumberFormatException, which stops parsing and leaves the
            // goods already added in list_.
            good.setLevel(Integer.parseInt(en.getAttribute("level")));
            good.setOri_price(en.getAttribute("ori_price"));
            good.setNow_price(en.getAttribute("now_price"));
            // This is set to 1 without reading any attribute, so every good parsed here carries
            // is_limit 1.
            good.setIs_limit(1);
            good.setLimit_price(en.getAttribute("limit_price"));
            good.setS_ldate(en.getAttribute("s_ldate"));
            good.setE_ldate(en.getAttribute("e_ldate"));
            // sales_sum is optional; when it is absent or empty, setSell_sum is skipped and the
            // Good keeps its default.
            if(!en.getAttribute("sales_sum").equals(""))
                good.setSell_sum(Integer.parseInt(en.getAttribute("sales_sum")));

            good.setClass1_id(en.getAttribute("class1_id"));
            good.setClass1_name(en.getAttribute("class1_name"));
            good.setClass2_id(en.getAttribute("class2_id"));
            good.setClass2_name(en.getAttribute("class2_name"));


            // Only direct img children are read, and if there are several, the last one's text is
            // kept.
            NodeList noList=en.getChildNodes();
            for(int k=0;k<noList.getLength();k++){
                Node node_=noList.item(k);
                if(node_.getNodeName().equals("img")){
                    good.setImg(node_.getTextContent());
                }
            }
            list_.add(good);
        }
    }

}
