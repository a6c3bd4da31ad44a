package org.cj.bean;

import java.io.Serializable;

/**
 * Base of the beans: serializable, with an id.
 */
public abstract class _AbstractObject implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as "" rather than null, so getId() is non-null unless setId(null) is called.
	 */
	protected String id = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
