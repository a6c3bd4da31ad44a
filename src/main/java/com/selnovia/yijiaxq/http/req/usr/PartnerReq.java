package com.selnovia.yijiaxq.http.req.usr;

import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class PartnerReq extends AbXmlReq {
    User usr = new User();

    public PartnerReq(User usr) {
        this.usr = usr;
    }

    @Override
    protected void setXmlSerializer(XmlSerializer hxlSerializer) throws Exception {
        super.setXmlSerializer(hxlSerializer);
        hxlSerializer.attribute(null, "sid", Config.getInstance().getSession());
        hxlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
        hxlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
        hxlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + "CHECKSUM_SALT" + Config.getInstance().getC_S() + getR_key()));
        hxlSerializer.attribute(null, "city_id", usr.getAddress().getCity_id());
        hxlSerializer.attribute(null, "county_id", usr.getAddress().getCounty_id());
        hxlSerializer.attribute(null, "community_id", usr.getAddress().getCommunity_id());
    }

    @Override
    protected String getSubUrl() {
        return "yh_user_changaddr.do";
    }
}
