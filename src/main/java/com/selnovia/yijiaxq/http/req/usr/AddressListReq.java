/*
 * Fetches the address list from yh_user_addr_list.do; the body carries only the session, key and
 * checksum attributes and no parameters of its own.
 */
package com.selnovia.yijiaxq.http.req.usr;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class AddressListReq extends AbXmlReq {

    @Override
    protected void setXmlSerializer(XmlSerializer xmlSerializer) throws Exception {
        super.setXmlSerializer(xmlSerializer);
        xmlSerializer.attribute(null, "sid", Config.getInstance().getSession());
        xmlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
        xmlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
        // Same checksum layout as the cart requests: session, salt, c_s, then r_key, concatenated
        // in that order.
        xmlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + "CHECKSUM_SALT" + Config.getInstance().getC_S() + getR_key()));
    }

    @Override
    protected String getSubUrl() {
        return "yh_user_addr_list.do";
    }
}
