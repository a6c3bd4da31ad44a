/*
 * Serializable county record carrying its own id, name and pinyin plus its parent city's id and
 * name. The parent fields are plain strings, not a link to a City object, so they keep whatever
 * was set even if that City's own fields later change.
 */
package com.selnovia.yijiaxq.bean;

import java.io.Serializable;

import org.cj.bean._AbstractObject;

/**
 * 区县; city_id and city_name are those of the city it belongs to.
 */
public class County extends _AbstractObject implements Serializable {
	private static final long serialVersionUID = 1L;

	String id, name, pinyin, city_id, city_name;

	public County() {
		id = "";
		name = "";
		pinyin = "";
		city_id = "";
		city_name = "";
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

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
}
