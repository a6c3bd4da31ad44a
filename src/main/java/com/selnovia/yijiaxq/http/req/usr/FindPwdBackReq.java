/*
 * Posts to yh_user_retrieve_pwd.do with the new password sent only as its MD5_32 hash, together
 * with the verification code and the phone number.
 */
package com.selnovia.yijiaxq.http.req.usr;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

/**
 * 找回密码接口
 */
public class FindPwdBackReq extends AbXmlReq {
    String newpwd;
    String code;
    String tel;

    public FindPwdBackReq(String newpwd, String code, String tel) {
        this.newpwd = newpwd;
        this.code = code;
        this.tel = tel;
    }

    @Override
    protected String getSubUrl() {
        return "yh_user_retrieve_pwd.do";
    }

    @Override
    protected void setXmlSerializer(XmlSerializer xmlSerializer) throws Exception {
        super.setXmlSerializer(xmlSerializer);
        xmlSerializer.attribute(null, "sid", Config.getInstance().getSession());
        xmlSerializer.attribute(null, "new_pwd", FileUtils.MD5.MD5_32(newpwd));
        xmlSerializer.attribute(null, "vccode", code);
        xmlSerializer.attribute(null, "tel", tel);
        xmlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
        xmlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
        // Unlike the other requests shown, this checksum leaves out the session and the phone. It
        // hashes MD5_32(newpwd), c_s, the salt, code and r_key; for example, hash "h", c_s 3, code
        // "9" and r_key 42 give "h3CHECKSUM_SALT942".
        xmlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(FileUtils.MD5.MD5_32(newpwd) + Config.getInstance().getC_S() + "CHECKSUM_SALT" + code + getR_key()));
    }
}
