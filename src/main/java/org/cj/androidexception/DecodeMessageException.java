package org.cj.androidexception;

/**
 * A reply that is an error (its message is the server's des) or that could not be read.
 */
public class DecodeMessageException extends Exception {
	private static final long serialVersionUID = 1L;
	/**
	 * -1 when the reply could not be read; otherwise the server's rc.
	 */
	private final int code;

	public DecodeMessageException(int code, String des) {
		super(des);
		this.code = code;
	}

	/** the result code and message, for the log */
	public String getCauseMsg() {
		return "rc=" + code + " des=" + getMessage();
	}
}
