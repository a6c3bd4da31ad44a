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
    protected void setXmlSerializer(XmlSerializer hxlSerializer) throws Exception {
        super.setXmlSerializer(hxlSerializer);
        hxlSerializer.attribute(null, "sid", Config.getInstance().getSession());
        hxlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
        hxlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
        hxlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + "CHECKSUM_SALT" + Config.getInstance().getC_S() + getR_key()));

        hxlSerializer.startTag(null, "addr");
        hxlSerializer.attribute(null, "city_id", address.getCity_id());
        hxlSerializer.attribute(null, "id", address.getId());
        hxlSerializer.attribute(null, "county_id", address.getCounty_id());
        hxlSerializer.attribute(null, "community_id", address.getCommunity_id());
        hxlSerializer.attribute(null, "name", address.getName());
        hxlSerializer.attribute(null, "tel", address.getTel());
        hxlSerializer.text(address.getAddress());
        hxlSerializer.endTag(null, "addr");
    }

    @Override
    protected String getSubUrl() {
        return "yh_user_addr_edit.do";
    }
}
