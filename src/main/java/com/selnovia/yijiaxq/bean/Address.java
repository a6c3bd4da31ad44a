/*
 * Serializable value object for an address. It pairs each of city, county and community with an id
 * and a display name, and adds the contact's name, phone and street text. Callers set the fields
 * one at a time, and nothing here checks that the ids and names agree or that the county lies in
 * the city.
 */
package com.selnovia.yijiaxq.bean;

import java.io.Serializable;

import org.cj.bean._AbstractObject;

/**
 * 地址: city, county and community plus the contact and street text. Every field starts as an
 * empty string; an empty id means an address not yet saved on the server.
 */
public class Address extends _AbstractObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Each location level is kept as two independent strings. A setter changes only its own field,
	 * so a caller switching community must set both community_id and community_name or the pair
	 * will disagree.
	 */
	String id,
			city_id, city_name,
			county_id, county_name,
			community_id, community_name,
			// 联系人
			name,
			// 联系电话
			tel,
			// 详细地址
			address;

	public Address() {
		id = "";
		city_id = "";
		city_name = "";
		county_id = "";
		county_name = "";
		community_id = "";
		community_name = "";
		name = "";
		tel = "";
		address = "";
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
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

	public String getCounty_id() {
		return county_id;
	}

	public void setCounty_id(String county_id) {
		this.county_id = county_id;
	}

	public String getCounty_name() {
		return county_name;
	}

	public void setCounty_name(String county_name) {
		this.county_name = county_name;
	}

	public String getCommunity_id() {
		return community_id;
	}

	public void setCommunity_id(String community_id) {
		this.community_id = community_id;
	}

	public String getCommunity_name() {
		return community_name;
	}

	public void setCommunity_name(String community_name) {
		this.community_name = community_name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
