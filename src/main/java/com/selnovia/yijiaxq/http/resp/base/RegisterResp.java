/*
 * Reads the new user's user_id, myim_id and kfim_id attributes from the response root, and stores
 * its sid attribute as the session in the shared Config instance.
 */
package com.selnovia.yijiaxq.http.resp.base;

import com.selnovia.yijiaxq.config.Config;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;

public class RegisterResp extends XmlParse {
    /**
     * parseResponseXML never assigns this, so it keeps its default of 0.
     */
    int status;
    String id="";
    String im_id="";
    String kf_im_id="";
    @Override
    public void parseResponseXML(Element root)
            throws DecodeMessageException {
        super.parseResponseXML(root);
        id=root.getAttribute("user_id");
        im_id=root.getAttribute("myim_id");
        kf_im_id=root.getAttribute("kfim_id");
        Config.getInstance().setSession(root.getAttribute("sid"));

    }
    public String getId() {
        return id;
    }
    public int getStatus() {
        return status;
    }

}
