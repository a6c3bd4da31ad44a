/*
 * Serializable holder for an activity's id, name and banner image address, filled and read through
 * its setters and getters.
 */
package com.selnovia.yijiaxq.bean;

import java.io.Serializable;

import org.cj.bean._AbstractObject;

/**
 * 限时活动 (huodong): its banner image opens the activity goods list.
 */
public class Active extends _AbstractObject implements Serializable {
	private static final long serialVersionUID = 1L;

	String id, name, img;

	/**
	 * Every field starts as an empty string, so a getter returns "" rather than null before its
	 * setter runs.
	 */
	public Active() {
		id = "";
		name = "";
		img = "";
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

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
