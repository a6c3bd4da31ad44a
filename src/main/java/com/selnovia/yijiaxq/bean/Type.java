/*
 * Serializable category record made of id, name, pinyin, image and minimum-amount strings, an int
 * type, its list of subclasses, and a list of cart goods gathered for the minimum-amount check.
 * Both lists are created in the constructor and have only getters, so callers fill and clear them
 * in place. Class_ is a plain four-string subclass record that does not extend the base object.
 */
package com.selnovia.yijiaxq.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.cj.bean._AbstractObject;

/**
 * 商品大类 (class1) with its subclasses. type 2 means the category has a minimum order amount,
 * d_money.
 */
public class Type extends _AbstractObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * d_money is kept as a string and is empty until set, so a caller comparing a cart total
	 * against it must parse it first.
	 */
	String id, name, pinyin, img,
			// 起送金额
			d_money;
	int type;
	/**
	 * Returned live by getClasses, so subclasses are added to this list directly.
	 */
	List<Class_> classes;
	/**
	 * 购物车中属于该类的已选商品, filled while checking the minimum amount
	 */
	List<Good> goods;

	public Type() {
		id = "";
		name = "";
		pinyin = "";
		img = "";
		d_money = "";
		classes = new ArrayList<Class_>();
		goods = new ArrayList<Good>();
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getD_money() {
		return d_money;
	}

	public void setD_money(String d_money) {
		this.d_money = d_money;
	}

	public List<Class_> getClasses() {
		return classes;
	}

	public List<Good> getGoods() {
		return goods;
	}

	/**
	 * 商品小类 (class2)
	 */
	public static class Class_ implements Serializable {
		private static final long serialVersionUID = 1L;

		String id, name, pinyin, img;

		public Class_() {
			id = "";
			name = "";
			pinyin = "";
			img = "";
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPinyin(String pinyin) {
			this.pinyin = pinyin;
		}

		public void setImg(String img) {
			this.img = img;
		}
	}
}
