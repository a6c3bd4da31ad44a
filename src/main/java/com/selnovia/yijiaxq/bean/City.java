/*
 * Serializable city record holding id, name and pinyin strings plus its County list. The list is
 * created once in the constructor and has no setter, so callers add counties through getList.
 */
package com.selnovia.yijiaxq.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.cj.bean._AbstractObject;

/**
 * 城市 with its counties.
 */
public class City extends _AbstractObject implements Serializable {
	private static final long serialVersionUID = 1L;

	String id, name, pinyin;
	List<County> list;

	public City() {
		id = "";
		name = "";
		pinyin = "";
		list = new ArrayList<County>();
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

	/**
	 * Returns the list object itself, not a copy, so adding to it changes this City.
	 */
	public List<County> getList() {
		return list;
	}
}
