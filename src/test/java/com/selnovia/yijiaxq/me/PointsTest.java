/*
 * Exercises the points screens against the server's store: the daily sign-in that adds points, the
 * buttons on Integral that open web pages, and exchanging points goods. Tests set user().points
 * directly, act through Integral and IntegralExchange, and then read the balance back from both
 * the store and the screen text. A dialog from IntegralExplain confirms each exchange. The server
 * refuses an exchange that costs more points than the user holds, and a second sign-in on the same
 * day.
 */
package com.selnovia.yijiaxq.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.ui.me.Integral;
import com.selnovia.yijiaxq.ui.me.IntegralExchange;
import com.selnovia.yijiaxq.ui.web.CommonWeb;
import com.selnovia.yijiaxq.ui.web.CommonWebNo;
import com.selnovia.yijiaxq.ui.web.IntegralExplain;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Points, the daily sign-in and the points goods. */
public class PointsTest extends MeJobs {

	@Test
	public void signInForTheDayAndOpenThePointsPages() {
		signIn();
		user().points = 8;
		Integral points = start(Integral.class, fromMe(R.id.button1));
		// The balance shows once Integral has fetched it.
		waitUntil(() -> text(points, org.cj.R.id.textView1).equals("当前积分：8"));

		click(points, R.id.button2);
		waitToast("签到成功!");
		// A sign-in adds 5 points, so 8 becomes 13.
		waitUntil(() -> text(points, org.cj.R.id.textView1).equals("当前积分：13"));
		assertEquals(13, user().points);

		// Entry i holds the activity class and the URL extra that buttons[i] must start; the extra
		// is only the page name and query.
		String[] pages = { CommonWeb.class.getName() + " yh_points_xydzp.html?",
				CommonWebNo.class.getName() + " yh_points_dhjl.html?", CommonWebNo.class.getName() + " yh_points_hqjl.html?",
				CommonWeb.class.getName() + " gg_system_help.html?id=3&" };
		int[] buttons = { R.id.button3, R.id.button4, R.id.button5, R.id.button6 };
		Intent[] opened = new Intent[buttons.length];
		for (int i = 0; i < buttons.length; i++) {
			click(points, buttons[i]);
			opened[i] = nextStarted(points);
			assertEquals(pages[i], opened[i].getComponent().getClassName() + " " + opened[i].getStringExtra("URL"));
		}
		// CommonWebNo also loads the page from the manage_h5 folder, with sid and c_s appended
		// after the query the extra ends with.
		CommonWebNo log = start(CommonWebNo.class, opened[2]);
		assertEquals(server.url() + "jsp/yijia_h5/manage_h5/yh_points_hqjl.html?sid=" + Config.getInstance().getSession() + "&c_s="
				+ Config.getInstance().getC_S(), shadowOf((WebView) log.findViewById(org.cj.R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void pageThroughThePointsGoodsAndExchangeOne() {
		signIn();
		user().points = 40;
		// Nine more goods with ids 4 to 12 make twelve in all, so the list shows ten and then
		// loads two more.
		for (int i = 4; i <= 12; i++)
			server.store().pgoods.add(rec("pgood", "id", "" + i, "name", "礼品" + i, "code", "P0" + i, "have_point", "50", "img", "pgood1"));
		Integral points = start(Integral.class);
		click(points, R.id.button1);
		IntegralExchange goods = start(IntegralExchange.class, nextStarted(points));
		ListView list = goods.findViewById(R.id.listView1);
		waitUntil(() -> rows(list).getCount() == 10);
		scrollToEnd(list);
		waitUntil(() -> rows(list).getCount() == 12);
		// Row 2 is the third good, which costs 1000 points.
		assertEquals("所需积分：1000", ((TextView) row(list, 2).findViewById(R.id.textView2)).getText().toString());

		// Item positions are one past the adapter rows because of the header, so position 3 is row
		// 2.
		list.performItemClick(null, 3, 0); // 电饭煲, 1000 points (the list's header row comes first)
		IntegralExplain rice = start(IntegralExplain.class, nextStarted(goods));
		click(rice, org.cj.R.id.right);
		TextView ask = ShadowDialog.getLatestDialog().findViewById(R.id.tip_textView1);
		assertEquals("确定使用 1000 积分兑换该商品吗？", ask.getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.button_sure).performClick();
		// 1000 is more than the 40 points held, so the exchange is refused and the balance stays
		// at 40.
		waitToast("积分不足");
		assertEquals(40, user().points);

		// Position 2 is row 1, good id 2, costing 30: 40 − 30 leaves 10, and the point log gains
		// an entry naming the good.
		list.performItemClick(null, 2, 0); // 环保购物袋, 30 points
		IntegralExplain bag = start(IntegralExplain.class, nextStarted(goods));
		assertEquals("2", ((Good) bag.getIntent().getSerializableExtra("Good")).getId());
		click(bag, org.cj.R.id.right);
		ShadowDialog.getLatestDialog().findViewById(R.id.button_sure).performClick();
		waitUntil(bag::isFinishing);
		assertEquals(bag.getString(R.string.HINT_EXCHANGE_SUC), toast());
		assertEquals(10, user().points);
		assertEquals("环保购物袋", user().pointLog.get(0).get("what"));
	}

	/** The server allows one sign-in a day: another one that day is refused with its message and adds nothing. */
	@Test
	public void theSignInCountsOnceADay() {
		signIn();
		user().points = 5;
		// Today's date in yyyyMMdd marks the user as already signed in today.
		user().signDay = new SimpleDateFormat("yyyyMMdd").format(new Date());
		Integral points = start(Integral.class);
		click(points, R.id.button2);
		waitToast("今天已经签到过了");
		assertEquals(5, user().points);
		assertEquals(0, user().pointLog.size());
		// The screen keeps showing 5 after the refusal.
		waitUntil(() -> text(points, org.cj.R.id.textView1).equals("当前积分：5"));
	}
}
