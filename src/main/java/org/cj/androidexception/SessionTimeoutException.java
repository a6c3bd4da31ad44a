package org.cj.androidexception;

/**
 * The server no longer knows the session: the user must log in again.
 */
public class SessionTimeoutException extends DecodeMessageException {
	private static final long serialVersionUID = 1L;

	/**
	 * A catch of DecodeMessageException also catches this, so catch it first to treat a lost
	 * session apart.
	 */
	public SessionTimeoutException(int code, String des) {
		super(code, des);
	}
}
