/*
 * Serializable partner record of seven strings, all starting empty and filled one by one through
 * setters. The service hours are two separate HHmm strings. Nothing here compares them, so a
 * window that ends past midnight, or an empty end time, is left for the caller to handle.
 */
package com.selnovia.yijiaxq.bean;

import java.io.Serializable;

import org.cj.bean._AbstractObject;

/**
 * 合伙人 (hhr), the service partner of a community: kfim_id is its service chat id,
 * s_time/e_time its service hours as HHmm.
 */
public class Partner extends _AbstractObject implements Serializable {
	private static final long serialVersionUID = 1L;

	String id, name, tel, kfim_id, img, s_time, e_time;

	public Partner() {
		id = "";
		name = "";
		tel = "";
		kfim_id = "";
		img = "";
		s_time = "";
		e_time = "";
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

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getKfim_id() {
		return kfim_id;
	}

	public void setKfim_id(String kfim_id) {
		this.kfim_id = kfim_id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getS_time() {
		return s_time;
	}

	public void setS_time(String s_time) {
		this.s_time = s_time;
	}

	public String getE_time() {
		return e_time;
	}

	public void setE_time(String e_time) {
		this.e_time = e_time;
	}
}
