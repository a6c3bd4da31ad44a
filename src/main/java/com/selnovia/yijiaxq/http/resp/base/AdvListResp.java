/*
 * Turns an XML response into a list of Ad beans. After the superclass parse, it takes the first
 * advlist element and builds one Ad per adv descendant. Each Ad gets its id, type and tilte
 * attributes and the text of its img or goods_id children, and is appended to items, which
 * getItems returns.
 */
package com.selnovia.yijiaxq.http.resp.base;

import com.selnovia.yijiaxq.bean.Ad;

import java.util.ArrayList;
import java.util.List;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AdvListResp extends XmlParse {
    List<Ad> items=new ArrayList<Ad>();
    @Override
    public void parseResponseXML(Element root)
            throws DecodeMessageException {
        super.parseResponseXML(root);

        // Only the first advlist in document order is read, and one must be present, because
        // item(0) is null otherwise.
        Element advlist=(Element)root.getElementsByTagName("advlist").item(0);
        NodeList advs=advlist.getElementsByTagName("adv");
        for(int i=0;i<advs.getLength();i++){
            Element adv=(Element)advs.item(i);
            Ad item=new Ad();
            item.setId(adv.getAttribute("id"));
            // type must be a decimal integer; an absent attribute reads as an empty string, on
            // which Integer.parseInt throws NumberFormatException.
            item.setType(Integer.parseInt(adv.getAttribute("type")));
            item.setTitle(adv.getAttribute("tilte"));
            // Only direct children are checked, so a deeper img or goods_id is ignored; if a child
            // repeats, the last one's text is kept.
            NodeList noList=adv.getChildNodes();
            for(int j=0;j<noList.getLength();j++){
                Node node=noList.item(j);
                if(node.getNodeName().equals("img")){
                    item.setImg(node.getTextContent());
                }else if(node.getNodeName().equals("goods_id")){
                    item.setGoods_id(node.getTextContent());
                }

            }
            items.add(item);

        }
    }
    public List<Ad> getItems() {
        return items;
    }
}
