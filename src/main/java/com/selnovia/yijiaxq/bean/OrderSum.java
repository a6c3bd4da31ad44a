/*
 * Serializable bean holding five string values, all, dfk, dsh, dpj and tksh, each read or replaced
 * through a plain getter and setter.
 */
package com.selnovia.yijiaxq.bean;

import java.io.Serializable;

import org.cj.bean._AbstractObject;

public class OrderSum extends _AbstractObject implements Serializable {

	private static final long serialVersionUID = 1L;

	String all, dfk, dsh, dpj, tksh;

	/**
	 * Every field starts empty, so getters return "" rather than null before a setter runs.
	 */
	public OrderSum() {
		all = "";
		dfk = "";
		dsh = "";
		dpj = "";
		tksh = "";
	}

	public String getAll() {
		return all;
	}

	public void setAll(String all) {
		this.all = all;
	}

	public String getDfk() {
		return dfk;
	}

	public void setDfk(String dfk) {
		this.dfk = dfk;
	}

	public String getDsh() {
		return dsh;
	}

	public void setDsh(String dsh) {
		this.dsh = dsh;
	}

	public String getDpj() {
		return dpj;
	}

	public void setDpj(String dpj) {
		this.dpj = dpj;
	}

	public String getTksh() {
		return tksh;
	}

	public void setTksh(String tksh) {
		this.tksh = tksh;
	}
	
	

}
