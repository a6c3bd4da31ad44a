/*
 * Saves one address through yh_user_addr_edit.do. After the session, key and checksum attributes
 * it writes an addr child whose attributes hold the address's id, area ids, name and phone, and
 * whose text is the street address.
 */
package com.selnovia.yijiaxq.http.req.usr;

import com.selnovia.yijiaxq.bean.Address;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class AddressAddORChangeReq extends AbXmlReq {
    Address address = new Address();

    public AddressAddORChangeReq(Address address) {
        this.address = address;
    }

    @Override
    protected void setXmlSerializer(XmlSerializer xmlSerializer) throws Exception {
        super.setXmlSerializer(xmlSerializer);
        xmlSerializer.attribute(null, "sid", Config.getInstance().getSession());
        xmlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
        xmlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
        xmlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + "CHECKSUM_SALT" + Config.getInstance().getC_S() + getR_key()));

        // An XmlPull serializer accepts attribute() only directly after startTag, so the checksum
        // attributes must be written before this child opens, and the addr attributes before its
        // text.
        xmlSerializer.startTag(null, "addr");
        xmlSerializer.attribute(null, "city_id", address.getCity_id());
        xmlSerializer.attribute(null, "id", address.getId());
        xmlSerializer.attribute(null, "county_id", address.getCounty_id());
        xmlSerializer.attribute(null, "community_id", address.getCommunity_id());
        xmlSerializer.attribute(null, "name", address.getName());
        xmlSerializer.attribute(null, "tel", address.getTel());
        // The serializer escapes markup characters in this text.
        xmlSerializer.text(address.getAddress());
        xmlSerializer.endTag(null, "addr");
    }

    @Override
    protected String getSubUrl() {
        return "yh_user_addr_edit.do";
    }
}
