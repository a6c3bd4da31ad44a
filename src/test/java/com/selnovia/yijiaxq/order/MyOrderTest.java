/*
 * Drives MyOrder against the test server's orders, which `order(...)` creates and `serverOrder`
 * reads back. A tab is chosen either by the `POS` extra or by the radio buttons. The next page is
 * requested by building row 9, the tenth row, which suggests pages of ten. Row actions go through
 * dialogs and are checked both on the server and in the refreshed list. `ids` reads order numbers
 * top down from adapter data, without header and footer rows, and `rowOf`, `buttons` and `shown`
 * build on it to find a row by order number and read its visible button texts.
 */
package com.selnovia.yijiaxq.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.me.order.MyOrder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Orders by state, with the buttons each state shows. */
public class MyOrderTest extends OrderTestBase {

	@Test
	public void toReceiveFromTheMeTabAndConfirmReceipt() {
		signIn();
		order("201", 2, 0, 0, "1", 2);
		order("202", 1, 0, 0, "2", 1);
		Main main = start(Main.class);
		main.findViewById(R.id.radio2).performClick();
		later(300);
		main.findViewById(R.id.button4).performClick();
		Intent intent = nextStarted(main);
		// The Me tab's button opens MyOrder on tab 2, where only order 201 is listed.
		assertEquals(2, intent.getIntExtra("POS", -1));

		MyOrder orders = start(MyOrder.class, intent);
		ListView list = (ListView) orders.findViewById(R.id.listView);
		waitUntil(() -> ids(list).equals(List.of("201")));
		row(list, 0).findViewById(R.id.button2).performClick();
		// Idling lets the confirmation dialog show before it is looked up.
		idle();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确认已经收到商品了吗？", ((TextView) ask.findViewById(R.id.tip_textView1)).getText().toString());
		ask.findViewById(R.id.button_sure).performClick();
		// Once receipt is confirmed, 201 leaves this tab, the server marks it status 5, and the
		// empty layout shows.
		waitUntil(() -> ids(list).isEmpty());
		assertEquals("已确认收货", toast());
		assertEquals(5, serverOrder("201").status);
		assertEquals(View.VISIBLE, orders.findViewById(R.id.empty_layout).getVisibility());
	}

	@Test
	public void eachTabListsItsOrdersPageByPage() {
		signIn();
		// Orders 310 to 321, twelve in all.
		for (int i = 10; i < 22; i++)
			order("3" + i, 1, 0, 0, "2", 1);
		order("401", 2, 1, 0, "2", 1);
		order("402", 5, 0, 1, "2", 1);
		order("403", 5, 0, 2, "2", 1);
		order("404", 6, 0, 0, "2", 1);
		MyOrder orders = start(MyOrder.class, new Intent().putExtra("POS", 0));
		ListView list = (ListView) orders.findViewById(R.id.listView);
		waitUntil(() -> ids(list).size() == 10);
		row(list, 9); // the end of the list shows: the next page is asked for
		// Tab 0 lists all sixteen orders, ten on the first page and six on the next.
		waitUntil(() -> ids(list).size() == 16);

		orders.findViewById(R.id.radio1).performClick();
		// The first row is 321, the most recently created of the twelve.
		waitUntil(() -> ids(list).size() == 10 && ids(list).get(0).equals("321"));
		row(list, 9);
		// This tab shows only the twelve, so the second page adds two rows.
		waitUntil(() -> ids(list).size() == 12);
		orders.findViewById(R.id.radio2).performClick();
		waitUntil(() -> ids(list).equals(List.of("401")));
		orders.findViewById(R.id.radio3).performClick();
		waitUntil(() -> ids(list).equals(List.of("402")));
	}

	@Test
	public void aFailedPullOrPageIsAskedForAgain() {
		signIn();
		for (int i = 10; i < 22; i++)
			order("3" + i, 1, 0, 0, "2", 1);
		MyOrder orders = start(MyOrder.class, new Intent().putExtra("POS", 1));
		ListView list = (ListView) orders.findViewById(R.id.listView);
		waitUntil(() -> ids(list).size() == 10);
		// A pull made offline leaves the list as it was. The next pull, online, brings in the
		// newly made 322 at the top.
		offline(() -> pullDown(list));
		order("322", 1, 0, 0, "2", 1);
		pullDown(list);
		waitUntil(() -> ids(list).size() == 10 && ids(list).get(0).equals("322"));

		// The failed page request is not treated as the end of the list: building row 9 again asks
		// for the page once more.
		offline(() -> row(list, 9)); // the next page fails
		row(list, 9);
		// Thirteen orders in all (310 to 322), so the retried page adds three rows and ends with
		// the oldest, 310.
		waitUntil(() -> ids(list).size() == 13);
		assertEquals("310", ids(list).get(12));
	}

	@Test
	public void rowButtonsFollowTheOrderState() {
		signIn();
		order("501", 1, 0, 0, "2", 1);
		// Moves this order's creation time 31 minutes back. Its row then shows cancel without the
		// pay button that 501 shows.
		order("502", 1, 0, 0, "2", 1).created -= 31 * 60_000L;
		order("503", 2, 1, 0, "2", 1);
		order("504", 2, 0, 0, "2", 1);
		order("505", 5, 0, 1, "2", 1);
		order("506", 5, 0, 2, "2", 1);
		order("507", 6, 0, 0, "2", 1);
		MyOrder orders = start(MyOrder.class, new Intent().putExtra("POS", 0));
		ListView list = (ListView) orders.findViewById(R.id.listView);
		waitUntil(() -> ids(list).size() == 7);
		assertEquals("取消订单|立即付款", buttons(list, "501"));
		assertEquals("取消订单|", buttons(list, "502"));
		assertEquals("|去支付", buttons(list, "503"));
		assertEquals("|确认收货", buttons(list, "504"));
		assertEquals("删除订单|评价订单", buttons(list, "505"));
		assertEquals("删除订单|", buttons(list, "506"));
		assertEquals("删除订单|", buttons(list, "507"));
	}

	@Test
	public void cancelWithAReasonCancelAtOnceAndDelete() {
		signIn();
		order("601", 1, 0, 0, "2", 3);
		order("602", 1, 0, 0, "2", 1).created -= 31 * 60_000L;
		order("603", 6, 0, 0, "2", 1);
		MyOrder orders = start(MyOrder.class, new Intent().putExtra("POS", 0));
		ListView list = (ListView) orders.findViewById(R.id.listView);
		waitUntil(() -> ids(list).size() == 3);

		rowOf(list, "601").findViewById(R.id.button1).performClick();
		idle();
		ListView reasons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.types);
		// The reason dialog offers five reasons. Picking index 2 stores that reason's text on the
		// server.
		assertEquals(5, reasons.getAdapter().getCount());
		reasons.performItemClick(reasons.getAdapter().getView(2, null, reasons), 2, 2);
		waitUntil(() -> serverOrder("601").status == 6);
		assertEquals("送货时间太晚", serverOrder("601").reason);
		// A cancelled row switches to the delete button alone, like an order created cancelled.
		waitUntil(() -> buttons(list, "601").equals("删除订单|"));
		assertEquals("订单已取消", toast());

		// For the order made 31 minutes earlier, no reason dialog is waited for: the click cancels
		// it.
		rowOf(list, "602").findViewById(R.id.button1).performClick();
		idle();
		waitUntil(() -> serverOrder("602").status == 6);
		waitUntil(() -> buttons(list, "602").equals("删除订单|"));

		rowOf(list, "603").findViewById(R.id.button1).performClick();
		idle();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确定要删除该订单吗？", ((TextView) ask.findViewById(R.id.tip_textView1)).getText().toString());
		ask.findViewById(R.id.button_sure).performClick();
		waitUntil(() -> ids(list).size() == 2);
		// The server keeps the order flagged as deleted, and the list drops it.
		assertTrue(serverOrder("603").deleted);
		assertEquals("订单已删除", toast());
	}

	/** The order numbers the list shows, top down. */
	static List<String> ids(ListView list) {
		List<String> ids = new ArrayList<>();
		// Before the first load the list has no adapter, so the result is empty.
		if (list.getAdapter() == null)
			return ids;
		// Skips header rows at the start and footer rows at the end, and reads each row's order
		// number from textView1.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
			ids.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView1)).getText().toString());
		return ids;
	}

	/** The row of an order, as the list shows it. */
	static View rowOf(ListView list, String id) {
		int i = ids(list).indexOf(id);
		// The failure message names the order that is missing from the list.
		assertTrue(id + " not listed", i >= 0);
		return row(list, i);
	}

	/** The texts of the row's two buttons that show, "left|right". */
	static String buttons(ListView list, String id) {
		View row = rowOf(list, id);
		return shown(row.findViewById(R.id.button1)) + "|" + shown(row.findViewById(R.id.button2));
	}

	static String shown(View button) {
		// A hidden button reads as "", so "取消订单|" means the right button is hidden.
		return button.getVisibility() == View.VISIBLE ? ((TextView) button).getText().toString() : "";
	}
}
