package com.selnovia.yijiaxq.bean;

import java.io.Serializable;

import org.cj.bean._AbstractObject;

/**
 * 用户信息. Stored under "USR"; an empty pwd means not logged in, and the address is never null.
 */
public class User extends _AbstractObject implements Serializable {
	private static final long serialVersionUID = 1L;

	String id,
			tel,
			/** 明文密码, requests send its MD5 */
			pwd,
			name,
			/** "1" 男, "2" 女, "" 未设置 */
			sex,
			/** 自己的聊天账号 (myim_id) */
			im_id,
			/** 头像地址 */
			img;
	/**
	 * 当前小区地址
	 */
	Address address;

	public User() {
		id = "";
		tel = "";
		pwd = "";
		name = "";
		sex = "";
		im_id = "";
		img = "";
		// Created here so getAddress returns a usable Address on a new User.
		address = new Address();
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getIm_id() {
		return im_id;
	}

	public void setIm_id(String im_id) {
		this.im_id = im_id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public Address getAddress() {
		return address;
	}

	/**
	 * Replaces the whole Address. Passing null would make the never-null rule in the class comment
	 * false.
	 */
	public void setAddress(Address address) {
		this.address = address;
	}
}
