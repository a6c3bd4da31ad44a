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
    protected void setXmlSerializer(XmlSerializer hxlSerializer) throws Exception {
        super.setXmlSerializer(hxlSerializer);
        hxlSerializer.attribute(null, "sid", Config.getInstance().getSession());
        hxlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
        hxlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
        hxlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + "CHECKSUM_SALT" + Config.getInstance().getC_S() + getR_key()));
        hxlSerializer.attribute(null, "sex", user.getSex());

        hxlSerializer.startTag(null, "addr");
        hxlSerializer.attribute(null, "city_id", user.getAddress().getCity_id());
        hxlSerializer.attribute(null, "county_id", user.getAddress().getCounty_id());
        hxlSerializer.attribute(null, "community_id", user.getAddress().getCommunity_id());
        hxlSerializer.attribute(null, "name", user.getAddress().getName());
        hxlSerializer.attribute(null, "tel", user.getAddress().getTel());
        hxlSerializer.text(user.getAddress().getAddress());
        hxlSerializer.endTag(null, "addr");
    }

    @Override
    protected String getSubUrl() {
        return "yh_user_perfectinfo.do";
    }
}
