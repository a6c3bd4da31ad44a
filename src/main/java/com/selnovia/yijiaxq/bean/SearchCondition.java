/*
 * Bean carrying the search filters: city, county and community ids, a keyword, two class ids and a
 * sort type, each exposed by a plain getter and setter.
 */
package com.selnovia.yijiaxq.bean;

import org.cj.bean._AbstractObject;

/**
 * 搜索条件
 */
public class SearchCondition extends _AbstractObject {
	private static final long serialVersionUID = 1L;
	String city_id,
			// 市编号
			county_id,
			// “区县”编号
			community_id,
			// 小区编号
			search_key,
			/** 搜索关键字 */
			class1_id,
			/** 大类id */
			class2_id;
	/**
	 * Not set in the constructor, so it defaults to 0.
	 */
	int sort_type;
	/**
	 * The six string filters start empty rather than null, so callers can read them before any
	 * setter runs.
	 */
	public SearchCondition() {
		city_id = "";
		county_id = "";
		community_id = "";
		search_key = "";
		class1_id = "";
		class2_id = "";
	}
	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getCounty_id() {
		return county_id;
	}

	public void setCounty_id(String county_id) {
		this.county_id = county_id;
	}

	public String getCommunity_id() {
		return community_id;
	}

	public void setCommunity_id(String community_id) {
		this.community_id = community_id;
	}

	public String getSearch_key() {
		return search_key;
	}

	public void setSearch_key(String search_key) {
		this.search_key = search_key;
	}

	public String getClass1_id() {
		return class1_id;
	}

	public void setClass1_id(String class1_id) {
		this.class1_id = class1_id;
	}

	public String getClass2_id() {
		return class2_id;
	}

	public void setClass2_id(String class2_id) {
		this.class2_id = class2_id;
	}

	public int getSort_type() {
		return sort_type;
	}

	public void setSort_type(int sort_type) {
		this.sort_type = sort_type;
	}
}
