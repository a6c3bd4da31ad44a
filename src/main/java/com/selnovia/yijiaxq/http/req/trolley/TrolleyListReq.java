/*
 * Requests the cart list from yh_user_shop_cart_mylist.do, sending the shared session, key and
 * checksum attributes plus the user's area ids.
 */
package com.selnovia.yijiaxq.http.req.trolley;

import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class TrolleyListReq extends AbXmlReq {
    User user = new User();

    public TrolleyListReq(User user) {
        this.user = user;
    }

    @Override
    protected void setXmlSerializer(XmlSerializer xmlSerializer) throws Exception {
        super.setXmlSerializer(xmlSerializer);
        xmlSerializer.attribute(null, "sid", Config.getInstance().getSession());
        xmlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
        xmlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
        // The checksum is MD5_32 of the session, the literal salt, c_s and r_key joined as text;
        // for example, session "ab", c_s 3 and r_key 42 hash "abCHECKSUM_SALT342".
        xmlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + "CHECKSUM_SALT" + Config.getInstance().getC_S() + getR_key()));
        // The area ids are read through user.getAddress(), so an address must be set before
        // serializing.
        xmlSerializer.attribute(null, "city_id", user.getAddress().getCity_id());
        xmlSerializer.attribute(null, "county_id", user.getAddress().getCounty_id());
        xmlSerializer.attribute(null, "community_id", user.getAddress().getCommunity_id());

    }

    @Override
    protected String getSubUrl() {
        return "yh_user_shop_cart_mylist.do";
    }
}
