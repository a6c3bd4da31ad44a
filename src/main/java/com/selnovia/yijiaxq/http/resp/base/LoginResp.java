/*
 * Parses a login response into one User. It stores the root's sid attribute as the session in the
 * Config singleton. It then fills the user from each user element's attributes and from its img
 * and addr children, turning addr into an Address. Callers read the result through getUsr.
 */
package com.selnovia.yijiaxq.http.resp.base;

import com.selnovia.yijiaxq.bean.Address;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LoginResp extends XmlParse {
    User usr=new User();
    @Override
    public void parseResponseXML(Element root)
            throws DecodeMessageException {
        super.parseResponseXML(root);

        NodeList list=root.getElementsByTagName("user");
        // The session is written to the shared Config instance before any user is parsed, even
        // when no user element exists; an absent sid stores an empty string.
        Config.getInstance().setSession(root.getAttribute("sid"));

        // Every user element writes into the same usr object, so with several elements the last
        // one's values win.
        for(int i=0;i<list.getLength();i++){
            Element e=(Element)list.item(i);
            usr.setId(e.getAttribute("id"));
            usr.setTel(e.getAttribute("tel"));
            usr.setName(e.getAttribute("name"));
            usr.setTel(e.getAttribute("tel"));
            usr.setSex(e.getAttribute("sex"));
            usr.setIm_id(e.getAttribute("myim_id"));

            NodeList nodeList=e.getChildNodes();
            for(int j=0;j<nodeList.getLength();j++){
                Node node=nodeList.item(j);
                if(node.getNodeName().equals("img")){
                    usr.setImg(node.getTextContent());
                }else if(node.getNodeName().equals("addr")){
                    Element en=(Element)node;
                    Address address=new Address();
                    address.setCity_id(en.getAttribute("city_id"));
                    address.setCity_name(en.getAttribute("city_name"));
                    address.setCounty_id(en.getAttribute("county_id"));
                    address.setCounty_name(en.getAttribute("county_name"));
                    address.setCommunity_id(en.getAttribute("community_id"));
                    address.setCommunity_name(en.getAttribute("community_name"));
                    address.setName(en.getAttribute("name"));
                    address.setTel(en.getAttribute("tel"));
                    address.setAddress(en.getTextContent());
                    usr.setAddress(address);
                }
            }

        }

    }

    public User getUsr() {
        return usr;
    }

    public void setUsr(User usr) {
        this.usr = usr;
    }


}
