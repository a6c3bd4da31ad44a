/*
 * Adds nothing to the platform Button. Each of its three constructors only passes its arguments to
 * the matching super constructor.
 */
package org.cj.view.Button;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's button.
 */
public class Button extends android.widget.Button {

	public Button(Context context) {
		super(context);
	}

	public Button(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Button(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
