/*
 * Uploads an image through yh_user_modifyhead.do. It builds its own small req document instead of
 * adding to the base body, reads the image bytes from img_url, and appends the byte lengths of
 * both as header lines.
 */
package com.selnovia.yijiaxq.http.req.usr;

import android.text.TextUtils;
import android.util.Xml;

import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import java.io.StringWriter;

import org.cj.MyApplication;
import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

public class ModifyIconReq extends AbXmlReq {
    private String img_url = "";

    public ModifyIconReq(String img_url) {
        this.img_url = img_url;
    }

    /**
     * Writes a standalone UTF-8 document whose req element holds only the session, key and
     * checksum attributes. If any step throws, the exception is logged and whatever was written so
     * far is returned, which may be empty.
     */
    @Override
    public String getRequestXML() {
        XmlSerializer xmlSerializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            xmlSerializer.setOutput(writer);
            xmlSerializer.startDocument("UTF-8", true);

            xmlSerializer.startTag(null, "req");
            xmlSerializer.attribute(null, "sid", Config.getInstance().getSession());
            xmlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
            xmlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
            xmlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + "CHECKSUM_SALT" + Config.getInstance().getC_S() + getR_key()));
            xmlSerializer.endTag(null, "req");
            xmlSerializer.endDocument();
        } catch (Exception e) {
            MyApplication.get().getLogUtil().w(e);
        }

        return writer.toString();
    }


    @Override
    public String getHeaders() {
        StringBuffer filebuffer = new StringBuffer().append(super.getHeaders() + "\n");
        // This rebuilds the XML and may read the file twice. With base headers "H", 120 bytes of
        // XML and a 2048-byte image, the result is "H\nxmllen=120\nimglen=2048".
        filebuffer.append("xmllen=" + getRequestXML().getBytes().length + "\n").append("imglen=" + (getUploadFileData() == null ? 0 : getUploadFileData().length));
        return filebuffer.toString();
    }

    @Override
    public byte[] getUploadFileData() {
        // Returns null for a null or empty path, which getHeaders reports as imglen=0.
        return TextUtils.isEmpty(img_url) ? null : FileUtils.toByteArray(img_url);
    }

    @Override
    protected String getSubUrl() {
        return "yh_user_modifyhead.do";
    }
}
