/*
 * Builds the order-generation request from the cart. The root element holds the session signing
 * and the user's area ids, and a nested order element carries payment mode, delivery time, the
 * delivery address, one goods element per item and the remark. The order of calls in
 * setXmlSerializer is fixed by the serializer: each element's attributes must be written before
 * its first child or text.
 */
package com.selnovia.yijiaxq.http.req.trolley;

import com.selnovia.yijiaxq.bean.Address;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.AbXmlReq;

import java.util.ArrayList;

import org.cj.comm.FileUtils;
import org.xmlpull.v1.XmlSerializer;

/**
 * 订单--确认提交
 */
public class ConfirmOrderReq extends AbXmlReq {
	User user = new User();
	/**
	 * Delivery address for this order; its ids can differ from the user's own address, whose area
	 * ids go on the root element.
	 */
	Address address = new Address();//地址
	ArrayList<Good> goods = new ArrayList<Good>();//商品列表
	String bk = "";//备注
	int is_hdfk;
	String deliver_time;//送货时间

	/**
	 * Arguments are stored without checks; goods comes before address here although the fields are
	 * declared the other way round.
	 */
	public ConfirmOrderReq(User user, ArrayList<Good> goods, Address address, int is_hdfk, String deliver_time, String bk) {
		super();
		this.user = user;
		this.goods = goods;
		this.address = address;
		this.is_hdfk = is_hdfk;
		this.deliver_time = deliver_time;
		this.bk = bk;
	}

	@Override
	protected void setXmlSerializer(XmlSerializer xmlSerializer) throws Exception {
		super.setXmlSerializer(xmlSerializer);
		xmlSerializer.attribute(null, "sid", Config.getInstance().getSession());
		xmlSerializer.attribute(null, "r_key", String.valueOf(getR_key()));
		xmlSerializer.attribute(null, "c_s", String.valueOf(Config.getInstance().getC_S()));
		xmlSerializer.attribute(null, "checksum", FileUtils.MD5.MD5_32(Config.getInstance().getSession() + "CHECKSUM_SALT" + Config.getInstance().getC_S() + getR_key()));

		xmlSerializer.attribute(null, "city_id", user.getAddress().getCity_id());
		xmlSerializer.attribute(null, "county_id", user.getAddress().getCounty_id());
		xmlSerializer.attribute(null, "community_id", user.getAddress().getCommunity_id());
		xmlSerializer.startTag(null, "order");
		xmlSerializer.attribute(null, "is_hdfk", String.valueOf(is_hdfk));
		// deliver_time has no default, so it is exactly what the caller passed.
		xmlSerializer.attribute(null, "deliver_time", deliver_time);
		
		xmlSerializer.startTag(null, "addr");
		xmlSerializer.attribute(null, "id", address.getId());
		xmlSerializer.attribute(null, "city_id", address.getCity_id());
		xmlSerializer.attribute(null, "city_name", address.getCity_name());
		xmlSerializer.attribute(null, "county_id", address.getCounty_id());
		xmlSerializer.attribute(null, "county_name", address.getCounty_name());
		xmlSerializer.attribute(null, "community_id", address.getCommunity_id());
		xmlSerializer.attribute(null, "community_name", address.getCommunity_name());
		xmlSerializer.attribute(null, "name", address.getName());
		xmlSerializer.attribute(null, "tel", address.getTel());
		// The street address is the element's text, written after all addr attributes, since no
		// attribute can follow text.
		xmlSerializer.text(address.getAddress());
		xmlSerializer.endTag(null, "addr");
		
		xmlSerializer.startTag(null, "goodslist");
		// Writes one goods element per list entry, in list order; an empty list still yields an
		// empty goodslist element, and a null list throws at size().
		for(int i=0;i<goods.size();i++){
			xmlSerializer.startTag(null, "goods");
			xmlSerializer.attribute(null, "id", goods.get(i).getId());
			xmlSerializer.attribute(null, "sum", String.valueOf(goods.get(i).getBuy_sum()));
			xmlSerializer.endTag(null, "goods");
		}
		xmlSerializer.endTag(null, "goodslist");
		
		// The remark is element text, so the serializer escapes characters such as < and &.
		xmlSerializer.startTag(null, "bk");
		xmlSerializer.text(bk);
		xmlSerializer.endTag(null, "bk");
		
		// Closing order last makes addr, goodslist and bk its children.
		xmlSerializer.endTag(null, "order");
	}

	@Override
	protected String getSubUrl() {
		return "yh_user_shop_order_gen.do";
	}


}
