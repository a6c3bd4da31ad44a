/*
 * Parses a response by walking the root's direct children and routing each one by name.
 * good_classlist fills types with categories and their subcategories, good_huodong fills limit
 * with Active entries, and good_recommend fills recomend with Good beans flagged is_recommend 1.
 * Sections may appear in any order, and a missing section leaves its list empty. The three lists
 * accumulate across calls and are read through the getters.
 */
package com.selnovia.yijiaxq.http.resp.good;

import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Active;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.bean.Type;

import java.util.ArrayList;
import java.util.List;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GoodIndexResp extends XmlParse {
    List<Type> types=new ArrayList<Type>();
    List<Active> limit=new ArrayList<Active>();
    List<Good> recomend=new ArrayList<Good>();

    public List<Type> getTypes() {
        return types;
    }

    public void setTypes(List<Type> types) {
        this.types = types;
    }

    public List<Active> getLimit() {
        return limit;
    }

    public void setLimit(List<Active> limit) {
        this.limit = limit;
    }

    public List<Good> getRecomend() {
        return recomend;
    }

    public void setRecomend(List<Good> recomend) {
        this.recomend = recomend;
    }

    @Override
    public void parseResponseXML(Element root)
            throws DecodeMessageException {
        super.parseResponseXML(root);
        // Only direct children of root are examined, so a section element nested deeper is
        // ignored.
        NodeList list=root.getChildNodes();
        for(int i=0;i<list.getLength();i++){
            Node node=list.item(i);
            if(node.getNodeName().equals("good_classlist")){
                Element e=(Element)node;
                // class1 elements are matched at any depth inside good_classlist, and each becomes
                // one Type.
                NodeList nodeList=e.getElementsByTagName("class1");
                for(int j=0;j<nodeList.getLength();j++){
                    Element en=(Element)nodeList.item(j);
                    Type type=new Type();
                    type.setId(en.getAttribute("id"));
                    type.setName(en.getAttribute("name"));
                    type.setPinyin(en.getAttribute("pinyin"));
                    // type is required as a decimal integer; Integer.parseInt throws
                    // NumberFormatException on an empty or absent value.
                    type.setType(Integer.parseInt(en.getAttribute("type")));
                    type.setD_money(en.getAttribute("d_money"));

                    // A fixed first entry with empty id and pinyin is inserted before the parsed
                    // class2 entries. Index 0 of getClasses therefore never comes from the
                    // response, and parsed subcategories start at index 1.
                    Type.Class_ class_1=new Type.Class_();
                    class_1.setId("");
                    class_1.setName("全部");
                    class_1.setPinyin("");
                    type.getClasses().add(class_1);

                    // Only direct children of class1 are read: img sets the type's image, and each
                    // class2 adds a Class_ in document order after the fixed entry.
                    NodeList noList=en.getChildNodes();
                    for(int k=0;k<noList.getLength();k++){
                        Node node_=noList.item(k);
                        if(node_.getNodeName().equals("img")){
                            type.setImg(node_.getTextContent());
                        }else if(node_.getNodeName().equals("class2")){
                            Element enp=(Element)node_;
                            Type.Class_ class_=new Type.Class_();
                            class_.setId(enp.getAttribute("id"));
                            class_.setName(enp.getAttribute("name"));
                            class_.setPinyin(enp.getAttribute("pinyin"));

                            // A class2's own direct img child sets its image; if there are
                            // several, the last one wins.
                            NodeList noListen=enp.getChildNodes();
                            for(int n=0;n<noListen.getLength();n++){
                                org.w3c.dom.Node noden=noListen.item(n);
                                if(noden.getNodeName().equals("img")){
                                    class_.setImg(noden.getTextContent());
                                }
                            }
                            type.getClasses().add(class_);

                        }

                    }

                    types.add(type);
                }

            }else if(node.getNodeName().equals("good_huodong")){
                Element e=(Element)node;
                // huodong elements at any depth inside good_huodong each become an Active with id,
                // name and img.
                NodeList nodeList=e.getElementsByTagName("huodong");
                for(int j=0;j<nodeList.getLength();j++){
                    Element en=(Element)nodeList.item(j);
                    Active active=new Active();
                    active.setId(en.getAttribute("id"));
                    active.setName(en.getAttribute("name"));

                    NodeList noList=en.getChildNodes();
                    for(int k=0;k<noList.getLength();k++){
                        Node node_=noList.item(k);
                        if(node_.getNodeName().equals("img")){
                            active.setImg(node_.getTextContent());
                        }
                    }
                    limit.add(active);
                }

            }else if(node.getNodeName().equals("good_recommend")){
                // Logs the section name through the application's log utility before the goods are
                // parsed.
                MyApplication.get().getLogUtil().d("good_recommend");

                Element e=(Element)node;
                NodeList nodeList=e.getElementsByTagName("good");
                for(int j=0;j<nodeList.getLength();j++){
                    Element en=(Element)nodeList.item(j);
                    Good good=new Good();
                    good.setId(en.getAttribute("id"));
                    good.setName(en.getAttribute("name"));
                    good.setCode(en.getAttribute("code"));
                    good.setBrand(en.getAttribute("brand"));
                    good.setLevel(Integer.parseInt(en.getAttribute("level")));
                    good.setOri_price(en.getAttribute("ori_price"));
                    good.setNow_price(en.getAttribute("now_price"));
                    // is_limit is optional here and skipped when absent or empty, unlike level
                    // just above, which is parsed without a guard.
                    if(!en.getAttribute("is_limit").equals(""))
                        good.setIs_limit(Integer.parseInt(en.getAttribute("is_limit")));
                    good.setLimit_price(en.getAttribute("limit_price"));
                    good.setS_ldate(en.getAttribute("s_ldate"));
                    good.setE_ldate(en.getAttribute("e_ldate"));
                    // Every good in this section is flagged is_recommend 1 without reading an
                    // attribute; sales and category fields are not read here.
                    good.setIs_recommend(1);

                    NodeList noList=en.getChildNodes();
                    for(int k=0;k<noList.getLength();k++){
                        Node node_=noList.item(k);
                        if(node_.getNodeName().equals("img")){
                            good.setImg(node_.getTextContent());
                        }
                    }
                    recomend.add(good);
                }


            }

        }

    }

}
