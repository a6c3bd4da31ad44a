/*
 * Changes the phone number via yh_user_tel_modify.do. It sends the new number, the verification
 * code and the MD5_32 of pwd with the usual session, key and checksum attributes.
 */
package com.selnovia.yijiaxq.http.req.usr;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class UsrTelChangeReq extends AbXmlReq {
    String tel;
    String code;
    String pwd;

    public UsrTelChangeReq(String tel, String code, String pwd) {
        this.tel = tel;
        this.code = code;
        this.pwd = pwd;
    }

    @Override
    protected String getSubUrl() {
        return "yh_user_tel_modify.do";
    }

    @Override
    protected void setXmlSerializer(XmlSerializer xmlSerializer) throws Exception {
        super.setXmlSerializer(xmlSerializer);
        xmlSerializer.attribute(null, "sid", Config.getInstance().getSession());
        xmlSerializer.attribute(null, "new_tel", tel);
        xmlSerializer.attribute(null, "vccode", code);
        xmlSerializer.attribute(null, "user_pwd", FileUtils.MD5.MD5_32(pwd));
        xmlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
        xmlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
        // The checksum hashes the session, new tel, c_s, salt, code and r_key, leaving out the
        // password hash; for example, session "ab", tel "5", c_s 3, code "9" and r_key 42 give
        // "ab53CHECKSUM_SALT942".
        xmlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + tel + Config.getInstance().getC_S() + "CHECKSUM_SALT" + code + getR_key()));
    }
}
