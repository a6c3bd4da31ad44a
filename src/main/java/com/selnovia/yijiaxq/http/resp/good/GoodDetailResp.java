/*
 * Parses a response into the single Good held in good. Attributes of each good element give its
 * ids, prices, flags, limit dates, counts and category data. Its direct children add the main
 * image, para and bk text, an image gallery, comment tallies, a video and its cover image. They
 * also add an ordered list of content blocks.
 */
package com.selnovia.yijiaxq.http.resp.good;

import com.selnovia.yijiaxq.bean.Content;
import com.selnovia.yijiaxq.bean.Good;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GoodDetailResp extends XmlParse {
    /**
     * This is one shared instance: with several good elements, later ones overwrite scalar fields
     * and append to its lists.
     */
    Good good=new Good();

    public Good getGood() {
        return good;
    }

    public void setGood(Good good) {
        this.good = good;
    }

    @Override
    public void parseResponseXML(Element root)
            throws DecodeMessageException {
        super.parseResponseXML(root);
        NodeList list=root.getElementsByTagName("good");
        for(int i=0;i<list.getLength();i++){
            Element e=(Element)list.item(i);
            good.setId(e.getAttribute("id"));
            good.setName(e.getAttribute("name"));
            good.setCode(e.getAttribute("code"));
            good.setBrand(e.getAttribute("brand"));
            // level, is_recommend, is_collect, is_limit, sales_sum and inventory_sum are parsed
            // without guards. Each must be present as a decimal integer, or Integer.parseInt
            // throws NumberFormatException and the rest of the good is not filled.
            good.setLevel(Integer.parseInt(e.getAttribute("level")));
            good.setOri_price(e.getAttribute("ori_price"));
            good.setNow_price(e.getAttribute("now_price"));
            good.setIs_recommend(Integer.parseInt(e.getAttribute("is_recommend")));
            good.setIs_collect(Integer.parseInt(e.getAttribute("is_collect")));
            good.setIs_limit(Integer.parseInt(e.getAttribute("is_limit")));
            good.setLimit_price(e.getAttribute("limit_price"));
            good.setS_ldate(e.getAttribute("s_ldate"));
            good.setE_ldate(e.getAttribute("e_ldate"));
            good.setSell_sum(Integer.parseInt(e.getAttribute("sales_sum")));
            good.setDeliver_time(e.getAttribute("deliver_time"));
            good.setInventory_sum(Integer.parseInt(e.getAttribute("inventory_sum")));
            good.setClass1_id(e.getAttribute("class1_id"));
            good.setClass1_name(e.getAttribute("class1_name"));
            good.setClass2_id(e.getAttribute("class2_id"));
            good.setClass2_name(e.getAttribute("class2_name"));


            // Dispatches on each direct child's node name; text nodes and unmatched names are
            // skipped.
            NodeList noList=e.getChildNodes();
            for(int k=0;k<noList.getLength();k++){
                Node node_=noList.item(k);
                if(node_.getNodeName().equals("img")){
                    good.setImg(node_.getTextContent());
                }else if(node_.getNodeName().equals("para")){
                    good.setPara(node_.getTextContent());
                }else if(node_.getNodeName().equals("bk")){
                    good.setBk(node_.getTextContent());
                }else if(node_.getNodeName().equals("imglist")){
                    Element en=(Element)node_;
                    // x_img elements at any depth inside imglist are appended to the image list in
                    // document order.
                    NodeList list_img=en.getElementsByTagName("x_img");
                    for(int m=0;m<list_img.getLength();m++){
                        Element enp=(Element)list_img.item(m);
                        String img=enp.getTextContent();
                        good.getImgs().add(img);
                    }
                }else if(node_.getNodeName().equals("comment")){
                    Element en=(Element)node_;
                    // The comment element's sum attribute is required as an integer total. Each
                    // item below it adds a Comment and a string joining name and sum with no
                    // separator: name "A" and sum "3" give "A3".
                    good.setComment_sum(Integer.parseInt(en.getAttribute("sum")));
                    NodeList nodeList=en.getElementsByTagName("item");
                    for(int n=0;n<nodeList.getLength();n++){
                        Element enp=(Element)nodeList.item(n);
                        Good.Comment comment=new Good.Comment();
                        comment.setName(enp.getAttribute("name"));
                        comment.setSum(enp.getAttribute("sum"));
                        comment.setStr(enp.getAttribute("name")+enp.getAttribute("sum"));
                        good.getComments().add(comment);
                        good.getComment_contents().add(enp.getAttribute("name")+enp.getAttribute("sum"));
                    }
                }else if(node_.getNodeName().equals("video")){
                    good.setVideo(node_.getTextContent());
                }else if(node_.getNodeName().equals("video_img")){
                    good.setVideo_img(node_.getTextContent());
                }else if(node_.getNodeName().equals("content")){
                    // Every direct child of content becomes a Content block in order, including
                    // whitespace text nodes. img gives type 1 and txt gives type 2, while any
                    // other node keeps the default type but still stores its text.
                    Element end=(Element)node_;
                    NodeList nodlist=end.getChildNodes();
                    for(int m=0;m<nodlist.getLength();m++){
                        Content content=new Content();
                        if(nodlist.item(m).getNodeName().equals("img")){
                            content.setType(1);
                        }else if(nodlist.item(m).getNodeName().equals("txt")){
                            content.setType(2);
                        }
                        content.setContent(nodlist.item(m).getTextContent());
                        good.getContents().add(content);
                    }

                }

            }
        }

    }

}
