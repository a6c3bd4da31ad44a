/*
 * Serializable order bean. Its string fields start empty and the nested Good and Partner start as
 * new objects, so a fresh Order returns no null from its getters; the int fields start at 0. Each
 * getter and setter reads or replaces one field without checks.
 */
package com.selnovia.yijiaxq.bean;

import java.io.Serializable;

import org.cj.bean._AbstractObject;

public class Order extends _AbstractObject implements Serializable{
	private static final long serialVersionUID = 1L;
	String order_id;

	/**
	 * Status values default to 0 until set; their codes are not checked here.
	 */
	int status,
			/**
			 * 是否已收货
			 */
			revc_status,
			com_status,
			overdue
	;

	String id,
			date,
			total_price, deliver_time;
	int
			all_goods
	,is_hdfk
			// 是否选择货到付款
			;
	/**
	 * Replaced as a whole by setGood or setPartner; the constructor's new objects are only
	 * defaults.
	 */
	Good good ;
	Partner partner ;
	public Order() {
	order_id="";
	id="";
	date="";
	total_price="";
	deliver_time="";
		good= new Good();
		partner =new Partner();
	}
	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	/**
	 * Overrides the base class's id accessors with this order's own id field, which is kept apart
	 * from order_id.
	 */
	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getOverdue() {
		return overdue;
	}

	public void setOverdue(int overdue) {
		this.overdue = overdue;
	}

	public int getRevc_status() {
		return revc_status;
	}

	public void setRevc_status(int revc_status) {
		this.revc_status = revc_status;
	}

	public int getCom_status() {
		return com_status;
	}

	public void setCom_status(int com_status) {
		this.com_status = com_status;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getAll_goods() {
		return all_goods;
	}

	public void setAll_goods(int all_goods) {
		this.all_goods = all_goods;
	}

	public String getTotal_price() {
		return total_price;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public String getDeliver_time() {
		return deliver_time;
	}

	public void setDeliver_time(String deliver_time) {
		this.deliver_time = deliver_time;
	}

	public int getIs_hdfk() {
		return is_hdfk;
	}

	public void setIs_hdfk(int is_hdfk) {
		this.is_hdfk = is_hdfk;
	}

	public Good getGood() {
		return good;
	}

	public void setGood(Good good) {
		this.good = good;
	}

	public Partner getPartner() {
		return partner;
	}

	public void setPartner(Partner partner) {
		this.partner = partner;
	}

}
