/*
 * Requests messages from yh_msg_list.do, passing a type and a start id after the session, key and
 * checksum attributes.
 */
package com.selnovia.yijiaxq.http.req.usr;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class NoticeMsgReq extends AbXmlReq {
    /**
     * type and start_id are written as decimal text with no range check; for example, start_id 0
     * is sent as "0".
     */
    int type;
    int start_id;

    public NoticeMsgReq(int type, int start_id) {
        this.type = type;
        this.start_id = start_id;
    }

    @Override
    protected void setXmlSerializer(XmlSerializer xmlSerializer) throws Exception {
        super.setXmlSerializer(xmlSerializer);
        xmlSerializer.attribute(null, "sid", Config.getInstance().getSession());
        xmlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
        xmlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
        xmlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + "CHECKSUM_SALT" + Config.getInstance().getC_S() + getR_key()));
        xmlSerializer.attribute(null, "type", String.valueOf(type));
        xmlSerializer.attribute(null, "start_id", String.valueOf(start_id));
        // sum is fixed at 10, and the constructor offers no way to change it.
        xmlSerializer.attribute(null, "sum", String.valueOf(10));
    }

    @Override
    protected String getSubUrl() {
        return "yh_msg_list.do";
    }
}
