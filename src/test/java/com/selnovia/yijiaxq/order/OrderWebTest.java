/*
 * Checks Order_Web, the order detail page. It loads the order's page from the test server in a
 * WebView and offers the partner's phone and chat. It also shows two action buttons chosen by the
 * order's status, overdue, cash-on-delivery and review values. page() starts it with a client
 * Order bean for order 802, the way the list passes one, and buttons() reads both buttons as
 * "first|second".
 */
package com.selnovia.yijiaxq.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Order;
import com.selnovia.yijiaxq.ui.home.Chat;
import com.selnovia.yijiaxq.ui.me.order.MyOrder;
import com.selnovia.yijiaxq.ui.me.order.OrderComment;
import com.selnovia.yijiaxq.ui.me.order.OrderPay;
import com.selnovia.yijiaxq.ui.web.Order_Web;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The order page, its buttons, the partner's phone and chat. */
public class OrderWebTest extends OrderTestBase {

	@Test
	public void aRowOpensTheOrderPageWhichActsOnTheOrder() throws Exception {
		signIn();
		order("801", 2, 0, 0, "1", 2);
		MyOrder orders = start(MyOrder.class, new Intent().putExtra("POS", 0));
		ListView list = (ListView) orders.findViewById(R.id.listView);
		waitUntil(() -> MyOrderTest.ids(list).size() == 1);
		// Position 1 goes with row 0 because a header row sits before the first order.
		list.performItemClick(row(list, 0), 1, 0);
		Intent intent = nextStarted(orders);
		assertEquals(Order_Web.class.getName(), intent.getComponent().getClassName());

		Order_Web page = start(Order_Web.class, intent);
		String url = shadowOf((WebView) page.findViewById(org.cj.R.id.webview)).getLastLoadedUrl();
		assertTrue(url, url.contains("yh_user_shop_orderinfo.html?order_id=801&status=2&"));
		// Reads the same address from the test server to check the rendered order page, whose
		// address carries the order id and status.
		String html = fetch(url);
		assertTrue(html, html.contains("订单号：801") && html.contains("状态：待收货") && html.contains("红富士苹果5斤装"));

		page.findViewById(R.id.button4).performClick();
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The number and the chat id below equal those that partner() stores in OrderTestBase.
		assertEquals("tel:13900000001", dial.getDataString());
		page.findViewById(R.id.button3).performClick();
		Intent chat = shadowOf(page).getNextStartedActivity();
		assertEquals(Chat.class.getName(), chat.getComponent().getClassName());
		assertEquals("kf1", chat.getStringExtra("userId"));

		assertEquals("|确认收货", MyOrderTest.shown(page.findViewById(R.id.button1)) + "|"
				+ MyOrderTest.shown(page.findViewById(R.id.button2)));
		// Confirming receipt moves status 2 to 5 and closes the page.
		page.findViewById(R.id.button2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_sure).performClick();
		waitUntil(page::isFinishing);
		assertEquals("已确认收货", toast());
		assertEquals(5, serverOrder("801").status);
	}

	@Test
	public void pageButtonsFollowTheOrderState() {
		signIn();
		// Each line gives status, overdue, hdfk and com, then the expected "button1|button2"
		// texts. Status 1 offers cancel, with pay only at overdue 1. Status 2 offers pay when the
		// order is cash on delivery and receipt otherwise. Status 5 offers delete, with review
		// only at com 1, and status 6 offers delete alone.
		assertEquals("取消订单|立即付款", buttons(page(1, 1, 0, 0)));
		assertEquals("取消订单|", buttons(page(1, 2, 0, 0)));
		assertEquals("|去支付", buttons(page(2, 0, 1, 0)));
		assertEquals("|确认收货", buttons(page(2, 0, 0, 0)));
		assertEquals("删除订单|评价订单", buttons(page(5, 0, 0, 1)));
		assertEquals("删除订单|", buttons(page(5, 0, 0, 2)));
		assertEquals("删除订单|", buttons(page(6, 0, 0, 0)));

		Order_Web toPay = page(1, 1, 0, 0);
		toPay.findViewById(R.id.button2).performClick();
		// The second button opens payment for an unpaid order and review for a finished one.
		assertEquals(OrderPay.class.getName(), shadowOf(toPay).getNextStartedActivity().getComponent().getClassName());
		Order_Web toEvaluate = page(5, 0, 0, 1);
		toEvaluate.findViewById(R.id.button2).performClick();
		assertEquals(OrderComment.class.getName(), shadowOf(toEvaluate).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cancelWithAReasonOnThePage() {
		signIn();
		order("802", 1, 0, 0, "2", 1);
		Order_Web page = page(1, 1, 0, 0);
		page.findViewById(R.id.button1).performClick();
		ListView reasons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.types);
		// The first reason in the dialog is stored as the order's reason and sets status 6.
		reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
		waitUntil(page::isFinishing);
		assertEquals("订单已取消", toast());
		assertEquals(6, serverOrder("802").status);
		assertEquals("不想买了", serverOrder("802").reason);
	}

	/** The order page of order 802 in the given state, as the order list passes the order. */
	static Order_Web page(int status, int overdue, int hdfk, int com) {
		// The page works from order 802, which only the cancel test stores on the server; the
		// other tests read its buttons alone.
		Order o = new Order();
		o.setId("802");
		o.setOrder_id("802");
		o.setStatus(status);
		o.setOverdue(overdue);
		o.setIs_hdfk(hdfk);
		o.setCom_status(com);
		return start(Order_Web.class, new Intent().putExtra(Order.class.getSimpleName(), o));
	}

	static String buttons(Order_Web page) {
		return MyOrderTest.shown(page.findViewById(R.id.button1)) + "|" + MyOrderTest.shown(page.findViewById(R.id.button2));
	}

	static String fetch(String url) throws Exception {
		// try-with-resources closes the stream, and the body is decoded as UTF-8.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
