/*
 * Collects goods from every good_list element in the response into list_, building each Good from
 * its attributes and its direct img child.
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

public class GoodSearchResp extends XmlParse{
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

        // Each good_list contributes all its good descendants. A good inside nested good_list
        // elements would therefore be added once per enclosing good_list.
        NodeList list=root.getElementsByTagName("good_list");
        for(int i=0;i<list.getLength();i++){
            Element e=(Element)list.item(i);
            NodeList nodeList=e.getElementsByTagName("good");
            for(int j=0;j<nodeList.getLength();j++){
                Element en=(Element)nodeList.item(j);
                Good good=new Good();
                good.setId(en.getAttribute("id"));
                good.setName(en.getAttribute("name"));
                good.setCode(en.getAttribute("code"));
                good.setBrand(en.getAttribute("brand"));
                // level and is_limit are required decimal integers. An empty or absent one makes
                // Integer.parseInt throw NumberFormatException, leaving earlier goods in list_.
                good.setLevel(Integer.parseInt(en.getAttribute("level")));
                good.setOri_price(en.getAttribute("ori_price"));
                good.setNow_price(en.getAttribute("now_price"));
                good.setIs_limit(Integer.parseInt(en.getAttribute("is_limit")));
                good.setLimit_price(en.getAttribute("limit_price"));
                good.setS_ldate(en.getAttribute("s_ldate"));
                good.setE_ldate(en.getAttribute("e_ldate"));
                // sales_sum is the only optional number; an absent or empty value skips
                // setSell_sum. Category fields are not read in this response.
                if(!en.getAttribute("sales_sum").equals(""))
                    good.setSell_sum(Integer.parseInt(en.getAttribute("sales_sum")));


                // Only direct img children are read, and the last one's text is kept.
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

}
