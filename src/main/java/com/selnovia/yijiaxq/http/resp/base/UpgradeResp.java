/*
 * Builds a fresh DownLoadInfo on each parse and fills its description, url and size from the
 * upgrade element. Its mode is copied from the inherited recode field.
 */
package com.selnovia.yijiaxq.http.resp.base;

import com.selnovia.yijiaxq.util.upgrade.DownLoadInfo;

import org.cj.androidexception.DecodeMessageException;
import org.cj.http.protocol.XmlParse;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UpgradeResp extends XmlParse{
    DownLoadInfo info;
    @Override
    public void parseResponseXML(Element root)
            throws DecodeMessageException {
        super.parseResponseXML(root);
        NodeList list=root.getElementsByTagName("upgrade");
        info=new DownLoadInfo();
        // With several upgrade elements the last one wins, and with none, info stays a new,
        // unfilled DownLoadInfo. size must be a decimal long, or Long.parseLong throws
        // NumberFormatException.
        for(int i=0;i<list.getLength();i++){
            Element e=(Element)list.item(i);

            info.setDes(e.getAttribute("des"));
            info.setUrl(e.getAttribute("url"));
            info.setMode(recode);
            info.setSize(Long.parseLong(e.getAttribute("size")));
        }
    }

    public DownLoadInfo getInfo() {
        return info;
    }

}
