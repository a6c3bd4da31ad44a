/*
 * Shows a clear icon as the right compound drawable only while the field has focus and holds text.
 * The icon is updated on every text change and every focus change. Releasing a touch inside the
 * icon's area empties the text. A right drawable given in the layout becomes the icon; without
 * one, the platform delete icon is used.
 */
package org.cj.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear icon at its right end, shown while it has focus and text; a touch on
 * the icon empties it.
 */
public class ClearEditText extends EditText {
	private Drawable clear;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		clear = getCompoundDrawables()[2];
		if (clear == null) {
			clear = getResources().getDrawable(android.R.drawable.ic_delete);
		}
		// setCompoundDrawables draws with the drawable's own bounds, so the bounds are set once
		// here.
		clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
		showClear(false);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				showClear(hasFocus() && s.length() > 0);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		showClear(focused && getText().length() > 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The icon's area runs from width minus the total right padding to width minus the plain
		// right padding. With width 300, total 60 and padding 10, it is 240 < x < 290. The null
		// check stops a hidden icon's area from clearing the text.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()
				&& event.getX() < getWidth() - getPaddingRight()) {
			setText("");
		}
		// The event still goes to EditText, so its focus and cursor handling run after clearing.
		return super.onTouchEvent(event);
	}

	private void showClear(boolean visible) {
		Drawable[] d = getCompoundDrawables();
		// The left, top and bottom drawables stay as they were.
		setCompoundDrawables(d[0], d[1], visible ? clear : null, d[3]);
	}
}
