package com.selnovia.yijiaxq.bean;

import java.io.Serializable;

import org.cj.bean._AbstractObject;

/**
 * 商品详情图文块: type 1 图片地址, 2 文字; 0 for any other node of the content element.
 */
public class Content extends _AbstractObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * An int, so a node matched as neither image nor text keeps 0.
	 */
	int type;
	String content;

	public Content() {
		// Only content needs a start value.
		content = "";
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
