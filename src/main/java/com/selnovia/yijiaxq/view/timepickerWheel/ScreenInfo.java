package com.selnovia.yijiaxq.view.timepickerWheel;

import android.app.Activity;

/**
 * Size of the activity's screen.
 */
public class ScreenInfo {
	private final Activity activity;

	public ScreenInfo(Activity activity) {
		this.activity = activity;
	}

	/** screen height in px */
	public int getHeight() {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}
}
