/*
 * Serializable message record whose id, title, date and read flag are strings and whose type and
 * status are ints. The flag starts as "0", so a Msg built without setFlag counts as unread. Status
 * keeps its default 0 for messages that carry none.
 */
package com.selnovia.yijiaxq.bean;

import java.io.Serializable;

import org.cj.bean._AbstractObject;

/**
 * 消息: type 1 系统通知, 2 平台消息, 3 订单消息 (status is then the order status).
 * flag "0" 未读, "1" 已读; date is yyyyMMddHHmmss.
 */
public class Msg extends _AbstractObject implements Serializable {
	private static final long serialVersionUID = 1L;

	String id;
	int type, status;
	String title, date, flag;

	public Msg() {
		id = "";
		title = "";
		date = "";
		flag = "0";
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

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
