package com.selnovia.yijiaxq.view.LoopViewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A banner pager that moves to the next page every few seconds and from the last page back to
 * the first. The adapter is not wrapped, so getAdapter() gives the real page count. A finger on
 * the pager holds it still.
 */
public class AutoLoopViewPager extends ViewPager {
	/** ms between two pages */
	static final long INTERVAL = 4000;

	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			if (adapter != null && adapter.getCount() > 1) {
				setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
			}
			postDelayed(this, INTERVAL);
		}
	};

	public AutoLoopViewPager(Context context) {
		super(context);
	}

	public AutoLoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		restart();
	}

	private void restart() {
		removeCallbacks(next);
		postDelayed(next, INTERVAL);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		restart();
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(next);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			removeCallbacks(next);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			restart();
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
