package org.cj.http.core;

/**
 * Receives the outcome of a request, on the main thread: the reply body, or the error.
 */
public class AsyncHttpResponseHandler {

	/**
	 * Both callbacks do nothing by default; override the ones needed.
	 */
	public AsyncHttpResponseHandler() {
	}

	/** the reply body; an exception thrown here is handed to onFailure */
	public void onSuccess(String content) throws Exception {
	}

	/** any failure: network, HTTP status, or an exception of onSuccess */
	@Deprecated
	public void onFailure(Throwable error) {
	}
}
