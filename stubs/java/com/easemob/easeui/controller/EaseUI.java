// Stand-in for the chat UI kit's entry point: init only records that it was called.
package com.easemob.easeui.controller;

import android.content.Context;

public class EaseUI {
	private static final EaseUI instance = new EaseUI();
	private boolean inited;

	public static EaseUI getInstance() {
		return instance;
	}

	public synchronized boolean init(Context context) {
		inited = true;
		return true;
	}

	public synchronized boolean isInited() {
		return inited;
	}
}
