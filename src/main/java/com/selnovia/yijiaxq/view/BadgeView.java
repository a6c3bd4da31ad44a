package com.selnovia.yijiaxq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A small text badge (e.g. an unread count).
 */
public class BadgeView extends TextView {

	/**
	 * No behaviour of its own beyond TextView's.
	 */
	public BadgeView(Context context) {
		super(context);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
