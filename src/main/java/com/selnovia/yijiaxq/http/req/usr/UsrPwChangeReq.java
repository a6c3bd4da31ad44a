package com.selnovia.yijiaxq.http.req.usr;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class UsrPwChangeReq extends AbXmlReq {
    String newpwd;
    String oldpwd;

    public UsrPwChangeReq(String newpwd, String oldpwd) {
        this.newpwd = newpwd;
        this.oldpwd = oldpwd;
    }

    @Override
    protected String getSubUrl() {
        return "yh_user_modifypwd.do";
    }

    @Override
    protected void setXmlSerializer(XmlSerializer hxlSerializer) throws Exception {
        super.setXmlSerializer(hxlSerializer);
        hxlSerializer.attribute(null, "sid", Config.getInstance().getSession());
        hxlSerializer.attribute(null, "user_oldpwd", FileUtils.MD5.MD5_32(oldpwd));
        hxlSerializer.attribute(null, "user_newpwd", FileUtils.MD5.MD5_32(newpwd));
        hxlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
        hxlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
        hxlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + FileUtils.MD5.MD5_32(oldpwd) + "CHECKSUM_SALT" + FileUtils.MD5.MD5_32(newpwd) + getR_key()));
    }
}
