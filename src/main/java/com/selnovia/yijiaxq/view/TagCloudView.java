package com.selnovia.yijiaxq.view;

import java.util.List;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Tags laid out left to right, wrapping onto new lines.
 */
public class TagCloudView extends ViewGroup {
	private final int gap;

	public TagCloudView(Context context) {
		this(context, null);
	}

	public TagCloudView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gap = (int) (6 * getResources().getDisplayMetrics().density);
	}

	public void setTags(List<String> tags) {
		removeAllViews();
		if (tags == null) {
			return;
		}
		for (String tag : tags) {
			TextView tv = new TextView(getContext());
			tv.setText(tag);
			tv.setTextSize(12);
			tv.setPadding(gap * 2, gap / 2, gap * 2, gap / 2);
			GradientDrawable bg = new GradientDrawable();
			bg.setCornerRadius(gap * 2);
			bg.setStroke(Math.max(1, gap / 6), 0xFFFF6600);
			tv.setBackground(bg);
			tv.setTextColor(0xFFFF6600);
			addView(tv);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec);
		int right = maxWidth - getPaddingRight();
		int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			if (x > getPaddingLeft() && x + child.getMeasuredWidth() > right) {
				x = getPaddingLeft();
				y += lineHeight + gap;
				lineHeight = 0;
			}
			x += child.getMeasuredWidth() + gap;
			widest = Math.max(widest, x - gap);
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		int height = getChildCount() == 0 ? getPaddingTop() + getPaddingBottom() : y + lineHeight + getPaddingBottom();
		setMeasuredDimension(resolveSize(widest + getPaddingRight(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int right = r - l - getPaddingRight();
		int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			if (x > getPaddingLeft() && x + w > right) {
				x = getPaddingLeft();
				y += lineHeight + gap;
				lineHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + gap;
			lineHeight = Math.max(lineHeight, h);
		}
	}
}
