/*
 * Serializable record of one community: id, name and pinyin strings that start empty, plus
 * latitude and longitude doubles that are set through their own setters. The id overrides the base
 * class accessors, as in the other beans here.
 */
package com.selnovia.yijiaxq.bean;

import java.io.Serializable;

import org.cj.bean._AbstractObject;

/**
 * 小区; latitude and longitude stay 0 when the server gives none.
 */
public class Community extends _AbstractObject implements Serializable {
	private static final long serialVersionUID = 1L;

	String id, name, pinyin;
	double latitude, longitude;

	public Community() {
		id = "";
		name = "";
		pinyin = "";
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

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
