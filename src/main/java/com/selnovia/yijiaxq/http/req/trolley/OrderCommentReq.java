/*
 * Builds a comment submission for one goods item in an order. getRequestXML writes the whole req
 * document itself, with signing attributes, the encrypted order_id and a good element holding
 * ratings and comment text. getUploadFileData supplies the optional image bytes, and getHeaders
 * appends the byte lengths of both parts as xmllen and imglen.
 */
package com.selnovia.yijiaxq.http.req.trolley;

import android.text.TextUtils;
import android.util.Xml;

import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import java.io.StringWriter;

import org.cj.MyApplication;
import org.cj.comm.DES;
import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

/**
 * 评价
 */
public class OrderCommentReq extends AbXmlReq {
	String order_id = "";// 订单号
	Good.Comment comment = new Good.Comment();// 评论

	public OrderCommentReq(String order_id, Good.Comment comment) {
		super();
		this.order_id = order_id;
		this.comment = comment;
	}

	@Override
	public String getRequestXML() {
		// Builds the document here instead of through setXmlSerializer, so the req root is opened
		// and closed in this method.
		XmlSerializer xmlSerializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			// 设置xml文档的生成
			xmlSerializer.setOutput(writer);
			// 文档的头
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag(null, "req");

			xmlSerializer.attribute(null, "sid", Config.getInstance().getSession());
			xmlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
			xmlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
			// Signed with the second form: session, c_s, salt, r_key, as in the other requests
			// that encrypt fields.
			xmlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + Config.getInstance().getC_S() + "CHECKSUM_SALT_2" + getR_key()));

			xmlSerializer.attribute(null, "order_id", DES.encryptDES(order_id, "DESKEY00"));
			xmlSerializer.startTag(null, "good");

			xmlSerializer.attribute(null, "id", comment.getGood_id());
			xmlSerializer.attribute(null, "shsd", comment.getShsd());
			xmlSerializer.attribute(null, "spzl", comment.getSpzl());
			xmlSerializer.attribute(null, "xjb", comment.getZjb());

			xmlSerializer.startTag(null, "comment");
			// The comment text is element content, written after all of good's attributes, since
			// none can follow it.
			xmlSerializer.text(comment.getNcontent());
			xmlSerializer.endTag(null, "comment");

			xmlSerializer.endTag(null, "good");
			xmlSerializer.endTag(null, "req");

			xmlSerializer.endDocument();
		} catch (Exception e) {
			// Any serializer or encryption error is only logged; the method then returns whatever
			// the writer holds so far, which may be empty or partial.
			MyApplication.get().getLogUtil().w(e);
		}
		return writer.toString();
	}

	@Override
	public String getHeaders() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.getHeaders() + "\n");
		// The length comes from building the XML again and encoding it with the platform default
		// charset.
		sb.append("xmllen=" + getRequestXML().getBytes().length + "\n");
		// imglen is 0 when no image is set, matching getUploadFileData returning null.
		sb.append("imglen=" + (getUploadFileData() == null ? 0 : getUploadFileData().length));
		return sb.toString();
	}

	@Override
	public byte[] getUploadFileData() {
		// An empty or null image value means no upload part; otherwise FileUtils.toByteArray
		// converts getImg() into the bytes sent.
		return TextUtils.isEmpty(comment.getImg()) ? null : FileUtils.toByteArray(comment.getImg());
	}

	@Override
	protected String getSubUrl() {
		return "yh_user_shop_order_commentsubmit.do";
	}


}
