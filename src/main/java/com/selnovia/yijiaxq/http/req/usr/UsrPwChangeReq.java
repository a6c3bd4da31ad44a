/*
 * Changes the password via yh_user_modifypwd.do, sending the old and new passwords only as MD5_32
 * hashes alongside the session, key and checksum attributes.
 */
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
    protected void setXmlSerializer(XmlSerializer xmlSerializer) throws Exception {
        super.setXmlSerializer(xmlSerializer);
        xmlSerializer.attribute(null, "sid", Config.getInstance().getSession());
        xmlSerializer.attribute(null, "user_oldpwd", FileUtils.MD5.MD5_32(oldpwd));
        xmlSerializer.attribute(null, "user_newpwd", FileUtils.MD5.MD5_32(newpwd));
        xmlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
        xmlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
        // The checksum joins the session, old hash, salt, new hash and r_key, with no c_s. The
        // passwords are hashed again here, which matches the attributes above because MD5 is
        // deterministic.
        xmlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + FileUtils.MD5.MD5_32(oldpwd) + "CHECKSUM_SALT" + FileUtils.MD5.MD5_32(newpwd) + getR_key()));
    }
}
