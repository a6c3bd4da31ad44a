/*
 * Submits profile details to yh_user_perfectinfo.do. The sex goes as an attribute beside the
 * session, key and checksum, then an addr child is built from user.getAddress() with area ids,
 * name, phone, and the street address as text.
 */
package com.selnovia.yijiaxq.http.req.usr;

import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class ProfectInfoReq extends AbXmlReq {
    User user = new User();

    public ProfectInfoReq(User user) {
        this.user = user;
    }

    @Override
    protected void setXmlSerializer(XmlSerializer xmlSerializer) throws Exception {
        super.setXmlSerializer(xmlSerializer);
        xmlSerializer.attribute(null, "sid", Config.getInstance().getSession());
        xmlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
        xmlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
        xmlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + "CHECKSUM_SALT" + Config.getInstance().getC_S() + getR_key()));
        // Sex must be written before the addr tag opens, because an XmlPull serializer rejects
        // attribute() once a child tag or text has started.
        xmlSerializer.attribute(null, "sex", user.getSex());

        // user.getAddress() is read afresh for each of the six values below and must be non-null.
        xmlSerializer.startTag(null, "addr");
        xmlSerializer.attribute(null, "city_id", user.getAddress().getCity_id());
        xmlSerializer.attribute(null, "county_id", user.getAddress().getCounty_id());
        xmlSerializer.attribute(null, "community_id", user.getAddress().getCommunity_id());
        xmlSerializer.attribute(null, "name", user.getAddress().getName());
        xmlSerializer.attribute(null, "tel", user.getAddress().getTel());
        // Unlike the address edit request, this addr element carries no id attribute.
        xmlSerializer.text(user.getAddress().getAddress());
        xmlSerializer.endTag(null, "addr");
    }

    @Override
    protected String getSubUrl() {
        return "yh_user_perfectinfo.do";
    }
}
