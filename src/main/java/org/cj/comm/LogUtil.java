/*
 * Logs under one tag fixed at construction; d and i log String.valueOf of any object, so null
 * appears as "null".
 */
package org.cj.comm;

import android.util.Log;

/**
 * The app's log.
 */
public class LogUtil {
	private final String tag;

	public LogUtil(String tag) {
		this.tag = tag;
	}

	public void d(Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public void i(Object msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public void w(Throwable e) {
		Log.w(tag, e);
	}
}
