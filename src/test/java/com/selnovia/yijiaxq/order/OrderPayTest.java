/*
 * Drives the payment screen from the order list against the test server's store. payFromTheList
 * opens MyOrder at a tab, clicks an order's pay button and starts the OrderPay that the click
 * launches. Each test then checks the screen and the stored order. PayTask.setNextResultPaid(true)
 * decides whether the next payment succeeds, so a click made before it is set leaves the order
 * unpaid.
 */
package com.selnovia.yijiaxq.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.example.pay.PayTask;
import com.selnovia.yijiaxq.ui.me.order.MyOrder;
import com.selnovia.yijiaxq.ui.me.order.OrderPay;

import org.junit.Test;

import yijia.server.Store;

/** Pay an order through the payment stand-in. */
public class OrderPayTest extends OrderTestBase {

	@Test
	public void payAnOrderWaitingForPayment() {
		signIn();
		// Order 701 is in status 1, not cash on delivery, with two of good 2. The expected 25.00
		// is the total order() stores: now_price times count.
		order("701", 1, 0, 0, "2", 2);
		OrderPay pay = payFromTheList(1, "701", R.id.button2);
		assertEquals("订单号：701", text(pay, R.id.textView1));
		assertEquals("应付金额：￥25.00", text(pay, R.id.textView2));

		// No paid result has been set yet, so this attempt fails: the screen stays open and the
		// stored status stays 1.
		pay.findViewById(R.id.button1).performClick();
		waitUntil(() -> "订单未支付，可稍后在我的订单中继续支付".equals(toast()));
		assertFalse(pay.isFinishing());
		assertEquals(1, serverOrder("701").status);

		PayTask.setNextResultPaid(true);
		pay.findViewById(R.id.button1).performClick();
		waitUntil(pay::isFinishing);
		assertEquals("支付成功", toast());
		Store.Order o = serverOrder("701");
		// After the paid attempt the status moves from 1 to 2, with pay type "1" and a pay id
		// starting with T.
		assertEquals(2, o.status);
		assertEquals("1", o.payType);
		assertTrue(o.payId, o.payId.startsWith("T"));
	}

	@Test
	public void aCashOnDeliveryOrderMayBePaidOnline() {
		signIn();
		// Status 2 with hdfk 1, a cash-on-delivery order, opened from tab 2.
		order("702", 2, 1, 0, "2", 1);
		OrderPay pay = payFromTheList(2, "702", R.id.button2);
		// Choosing radio1 stores pay type "2" instead of the "1" of the first test, and paying
		// clears hdfk to 0.
		pay.findViewById(R.id.radio1).performClick();
		PayTask.setNextResultPaid(true);
		pay.findViewById(R.id.button1).performClick();
		waitUntil(pay::isFinishing);
		assertEquals("支付成功", toast());
		Store.Order o = serverOrder("702");
		assertEquals(2, o.status);
		assertEquals(0, o.hdfk);
		assertEquals("2", o.payType);
	}

	/** MyOrder at the tab, the order's pay button, and the payment screen it opens. */
	static OrderPay payFromTheList(int pos, String id, int button) {
		MyOrder orders = start(MyOrder.class, new Intent().putExtra("POS", pos));
		ListView list = (ListView) orders.findViewById(R.id.listView);
		waitUntil(() -> MyOrderTest.ids(list).contains(id));
		MyOrderTest.rowOf(list, id).findViewById(button).performClick();
		// Runs the messages the row posts to its screen; without this, nextStarted would find no
		// started screen.
		idle();
		Intent intent = nextStarted(orders);
		assertEquals(OrderPay.class.getName(), intent.getComponent().getClassName());
		return start(OrderPay.class, intent);
	}
}
