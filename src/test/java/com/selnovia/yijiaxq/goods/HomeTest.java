package com.selnovia.yijiaxq.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.JobTestBase;
import com.selnovia.yijiaxq.bean.Active;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.bean.Type;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.home.ActiveGoods;
import com.selnovia.yijiaxq.ui.home.GoodDetail;
import com.selnovia.yijiaxq.ui.web.AdvDetail;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Shadows;

/** Browse home [9], open a banner [10], activity goods [12]. */
public class HomeTest extends JobTestBase {

	/** Main with a signed-in user, once Home shows its lists and the banner. */
	static Main home() {
		signIn();
		Main main = start(Main.class);
		waitUntil(() -> list(main, R.id.gridView3).getCount() > 0 && ((ViewPager) main.findViewById(R.id.pager)).getAdapter() != null);
		return main;
	}

	static AdapterView<?> list(android.app.Activity a, int id) {
		return (AdapterView<?>) a.findViewById(id);
	}

	static void click(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	@Test
	public void browseHomeAndPullToRefresh() {
		Main main = home();
		assertEquals(3, list(main, R.id.gridView1).getCount());
		assertEquals("生鲜水果", ((Type) list(main, R.id.gridView1).getItemAtPosition(0)).getName());
		assertEquals(2, list(main, R.id.gridView2).getCount());
		assertEquals(4, list(main, R.id.gridView3).getCount());
		assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
		assertEquals(View.GONE, main.findViewById(R.id.loading_layout).getVisibility());
		assertTrue(((TextView) main.findViewById(R.id.textView1)).getText().toString().contains("翠苑一区"));

		server.store().goods.get(2).a.put("is_recommend", "1");
		View refresh = main.findViewById(R.id.rl_scrollview_refresh);
		float[] ys = { 10, 60, 600 };
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
		for (int i = 1; i < ys.length; i++)
			refresh.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 100, ys[2], 0));
		waitUntil(() -> list(main, R.id.gridView3).getCount() == 5);
	}
}
