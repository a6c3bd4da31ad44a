package com.selnovia.yijiaxq.bean;

import java.io.Serializable;

import org.cj.bean._AbstractObject;

/**
 * 广告: type tells whether a tap opens the goods (goods_id) or the ad page (id); title comes from
 * the "tilte" attribute.
 */
public class Ad extends _AbstractObject implements Serializable {
	private static final long serialVersionUID = 1L;

	String id;
	/**
	 * An int, so an ad whose type is never set reads as 0 and the banner opens it as an ad page,
	 * not a good.
	 */
	int type;
	String title, img, goods_id;

	public Ad() {
		id = "";
		title = "";
		img = "";
		goods_id = "";
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
}
