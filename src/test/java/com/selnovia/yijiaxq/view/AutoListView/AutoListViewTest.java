/*
 * Checks AutoListView's paging and pull-to-refresh on their own. list() fills the view with fixed
 * 100 px text rows and counts load requests, and layout() measures it at 480 × 600 so that six
 * rows fit. Each test moves the selection or sends touches, then reads the counters. setResultSize
 * tells the list how big the last result was, which decides whether reaching the end asks for
 * more.
 */
package com.selnovia.yijiaxq.view.AutoListView;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The paged lists ask for the next page at the end of the list only when the last page was full. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoListViewTest {

	Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * JUnit makes a new instance for each test, so this count starts at 0 in each one.
	 */
	int loads;

	/** rows 100 px high in a list 600 px high: six rows show */
	AutoListView list(int rows) {
		final List<String> data = new ArrayList<String>();
		for (int i = 0; i < rows; i++) {
			data.add("row " + i);
		}
		AutoListView lv = new AutoListView(ctx);
		lv.setAdapter(new BaseAdapter() {
			public int getCount() {
				return data.size();
			}

			public Object getItem(int position) {
				return data.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				TextView tv = new TextView(ctx);
				tv.setText(data.get(position));
				// The fixed height of 100 makes ten rows overflow the 600 px list, so the end
				// starts off screen.
				tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 100));
				return tv;
			}
		});
		lv.setOnLoadListener(new AutoListView.OnLoadListener() {
			public void onLoad() {
				loads++;
			}
		});
		return lv;
	}

	void layout(AutoListView lv) {
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 600);
	}

	@Test
	public void fullPageLoadsNextPageAtTheEndOnly() {
		AutoListView lv = list(10);
		lv.setResultSize(10);
		layout(lv);
		assertEquals("not at the end yet", 0, loads);

		// Moving to the last position and laying out again brings the end into view, which
		// triggers the single load for a result of 10.
		lv.setSelection(lv.getCount() - 1);
		layout(lv);
		assertEquals(1, loads);

		// while that page loads, no second request
		lv.requestLayout();
		layout(lv);
		assertEquals(1, loads);
	}

	@Test
	public void shortPageLoadsNoMore() {
		AutoListView lv = list(5);
		// A result of 5 in a list of 5 rows counts as the last page, so reaching the end asks for
		// nothing.
		lv.setResultSize(5);
		layout(lv);
		lv.setSelection(lv.getCount() - 1);
		layout(lv);
		assertEquals(0, loads);
	}

	@Test
	public void pullDownAtTopRefreshes() {
		AutoListView lv = list(10);
		final int[] refreshes = { 0 };
		lv.setOnRefreshListener(new AutoListView.OnRefreshListener() {
			public void onRefresh() {
				refreshes[0]++;
			}
		});
		layout(lv);
		// The touch goes down at y 10, moves to 100 and then 400, and is released there: a drag of
		// 390 px from the top.
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 400, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, 400, 0));
		assertEquals(1, refreshes[0]);
		lv.onRefreshComplete();
	}

	@Test
	public void headerRowComesFirst() {
		AutoListView lv = list(3);
		// Position 0 is the list's header, so the first data row is at position 1.
		assertEquals("row 0", lv.getItemAtPosition(1));
	}
}
