package com.selnovia.yijiaxq.http.req.usr;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class IntegralReq extends AbXmlReq {

    @Override
    protected void setXmlSerializer(XmlSerializer hxlSerializer) throws Exception {
        super.setXmlSerializer(hxlSerializer);
        hxlSerializer.attribute(null, "sid", Config.getInstance().getSession());
        hxlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
        hxlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
        hxlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + "CHECKSUM_SALT" + Config.getInstance().getC_S() + getR_key()));
    }

    @Override
    protected String getSubUrl() {
        return "yh_points_my.do";
    }
}
