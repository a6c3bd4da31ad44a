/*
 * Checks BGARefreshLayout with a normal refresh holder. layout() wraps a ScrollView that holds one
 * empty TextView, so the content is at its top and its bottom at once. It also counts delegate
 * calls and lays the view out at 480 × 800. drag() sends one gesture through the layout, and each
 * test counts refreshes and loads after dragging down or up.
 */
package com.selnovia.yijiaxq.view.BgaRefresh;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Pulling down at the top refreshes; pushing up at the bottom loads more where that is allowed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BGARefreshLayoutTest {

	Context ctx = RuntimeEnvironment.getApplication();
	int refreshes, loads;

	BGARefreshLayout layout(boolean loadingMoreEnabled) {
		BGARefreshLayout layout = new BGARefreshLayout(ctx);
		ScrollView content = new ScrollView(ctx);
		content.addView(new TextView(ctx));
		layout.addView(content);
		layout.setRefreshViewHolder(new BGANormalRefreshViewHolder(ctx, loadingMoreEnabled));
		layout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
				refreshes++;
			}

			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
				loads++;
				// Returns true; the test then needs endLoadingMore before it counts a further
				// load.
				return true;
			}
		});
		layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		layout.layout(0, 0, 480, 800);
		return layout;
	}

	/**
	 * ys[0] is the press, each later y is a move 10 ms apart, and the release repeats the last y.
	 * drag(l, 10, 60, 500) presses at 10, moves to 60 and 500, and releases at 500 at 30 ms.
	 */
	void drag(BGARefreshLayout layout, float... ys) {
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
		for (int i = 1; i < ys.length; i++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(0, ys.length * 10, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
	}

	@Test
	public void pullDownAtTopRefreshes() {
		BGARefreshLayout layout = layout(false);
		drag(layout, 10, 60, 500);
		assertEquals(1, refreshes);
		// Ending the first refresh lets the same drag start a second one.
		layout.endRefreshing();
		drag(layout, 10, 60, 500);
		assertEquals(2, refreshes);
	}

	@Test
	public void pushUpAtBottomLoadsMoreOnceUntilEnded() {
		BGARefreshLayout layout = layout(true);
		drag(layout, 500, 450, 100);
		assertEquals(1, loads);
		// A second push while the first load is still open adds nothing.
		drag(layout, 500, 450, 100);
		assertEquals(1, loads);
		layout.endLoadingMore();
		drag(layout, 500, 450, 100);
		assertEquals(2, loads);
		assertEquals(0, refreshes);
	}

	@Test
	public void noLoadMoreWhenForbiddenOrDisabled() {
		BGARefreshLayout forbidden = layout(true);
		forbidden.forbidLoadMore();
		drag(forbidden, 500, 450, 100);
		// Both the forbidden layout and one built with load more disabled are pushed up, and the
		// shared count must stay 0 over both.
		drag(layout(false), 500, 450, 100);
		assertEquals(0, loads);
	}
}
