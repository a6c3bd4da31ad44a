package com.selnovia.yijiaxq.http.req.usr;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class AddressOpReq extends AbXmlReq {
    int op;
    String address_id;

    public AddressOpReq(int op, String address_id) {
        this.op = op;
        this.address_id = address_id;
    }

    @Override
    protected void setXmlSerializer(XmlSerializer hxlSerializer) throws Exception {
        super.setXmlSerializer(hxlSerializer);
        hxlSerializer.attribute(null, "sid", Config.getInstance().getSession());
        hxlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
        hxlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
        hxlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + "CHECKSUM_SALT" + Config.getInstance().getC_S() + getR_key()));
        hxlSerializer.attribute(null, "addr_id", address_id);
        hxlSerializer.attribute(null, "op", String.valueOf(op));
    }

    @Override
    protected String getSubUrl() {
        return "yh_user_addr_op.do";
    }
}
