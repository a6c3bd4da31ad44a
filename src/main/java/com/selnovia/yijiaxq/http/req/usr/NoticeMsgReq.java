package com.selnovia.yijiaxq.http.req.usr;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class NoticeMsgReq extends AbXmlReq {
    int type;
    int start_id;

    public NoticeMsgReq(int type, int start_id) {
        this.type = type;
        this.start_id = start_id;
    }

    @Override
    protected void setXmlSerializer(XmlSerializer hxlSerializer) throws Exception {
        super.setXmlSerializer(hxlSerializer);
        hxlSerializer.attribute(null, "sid", Config.getInstance().getSession());
        hxlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
        hxlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
        hxlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + "CHECKSUM_SALT" + Config.getInstance().getC_S() + getR_key()));
        hxlSerializer.attribute(null, "type", String.valueOf(type));
        hxlSerializer.attribute(null, "start_id", String.valueOf(start_id));
        hxlSerializer.attribute(null, "sum", String.valueOf(10));
    }

    @Override
    protected String getSubUrl() {
        return "yh_msg_list.do";
    }
}
