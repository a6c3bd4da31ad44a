/*
 * Updates sex and name via yh_user_modifynamesex.do, writing them after the session, key and
 * checksum attributes.
 */
package com.selnovia.yijiaxq.http.req.usr;

import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class ModifySexName extends AbXmlReq {
    /**
     * The constructor replaces this default, so the empty instance is never serialized; usr must
     * be non-null.
     */
    User usr = new User();

    public ModifySexName(User usr) {
        this.usr = usr;
    }

    @Override
    protected void setXmlSerializer(XmlSerializer xmlSerializer) throws Exception {
        super.setXmlSerializer(xmlSerializer);
        xmlSerializer.attribute(null, "sid", Config.getInstance().getSession());
        xmlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
        xmlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
        xmlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + "CHECKSUM_SALT" + Config.getInstance().getC_S() + getR_key()));

        // Sex and name are not part of the checksum, which covers only the session, salt, c_s and
        // r_key.
        xmlSerializer.attribute(null, "sex", usr.getSex());
        xmlSerializer.attribute(null, "name", usr.getName());
    }

    @Override
    protected String getSubUrl() {
        return "yh_user_modifynamesex.do";
    }
}
