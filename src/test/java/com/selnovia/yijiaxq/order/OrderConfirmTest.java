/*
 * Covers placing an order. Buy-now on GoodDetail opens OrderConfirm for that good with the chosen
 * count. A contact is picked on SelLinkMan and returned with result code 20. A delivery time is
 * chosen on a wheel dialog and checked against the allowed hours, the earliest allowed moment, and
 * the no-day-before-today rule. Cash on delivery is offered only when no good is level 2, judging
 * by the test names and checks. Screens are started from `confirm(...)` with a list of goods, and
 * submitted orders are read back from the server store, along with the cart and addresses.
 */
package com.selnovia.yijiaxq.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.bean.Order;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.ui.home.GoodDetail;
import com.selnovia.yijiaxq.ui.me.order.OrderConfirm;
import com.selnovia.yijiaxq.ui.me.order.OrderPay;
import com.selnovia.yijiaxq.ui.me.order.SelLinkMan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.cj.view.ClearEditText;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import yijia.server.Store;

/** Buy one good now, and confirm an order, with the delivery-time and cash-on-delivery rules. */
public class OrderConfirmTest extends OrderTestBase {

	@Test
	public void buyNowOpensTheConfirmScreenForThatGoodWithItsCount() {
		signIn();
		partner();
		GoodDetail detail = start(GoodDetail.class, new Intent().putExtra("goods_id", "4"));
		waitUntil(() -> detail.findViewById(R.id.view_layout).getVisibility() == View.VISIBLE);
		detail.findViewById(R.id.button4).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		add.findViewById(R.id.button3).performClick();
		// One press of button3 raises the count to 2, and the field is then set to 3 directly.
		assertEquals("2", text(add, R.id.editText1));
		((TextView) add.findViewById(R.id.editText1)).setText("3");
		add.findViewById(R.id.button4).performClick();
		Intent next = nextStarted(detail);
		assertEquals(OrderConfirm.class.getName(), next.getComponent().getClassName());

		OrderConfirm confirm = start(OrderConfirm.class, next);
		ListView goods = (ListView) confirm.findViewById(R.id.listView1);
		assertEquals(1, goods.getAdapter().getCount());
		View row = goods.getAdapter().getView(0, null, goods);
		assertEquals("东北大米10kg", text(row, R.id.textView1));
		assertEquals("x3", text(row, R.id.textView6));
		View bottom = (View) confirm.findViewById(R.id.button1).getParent();
		// The total and the submit button both reflect the count of 3.
		assertEquals("合计：￥207.00", text(bottom, R.id.textView4));
		assertEquals("提交订单(￥207.00)", text(confirm, R.id.button1));
	}

	@Test
	public void confirmsWithAPickedContactTimeCashOnDeliveryAndRemark() {
		signIn();
		partner();
		user().addrs.add(address("902", CITY, COUNTY, COMMUNITY, "李四", "13800000002", "2幢202室"));
		user().addrs.add(address("903", CITY, "12", "121", "王五", "13800000003", "3幢303室"));
		OrderConfirm confirm = confirm(bean("1", 2), bean("2", 1));
		assertEquals("杭州西湖区翠苑一区", text(confirm, R.id.textView1));
		assertEquals("张三  13800000001", text(confirm, R.id.textView2));

		confirm.findViewById(R.id.textView2).performClick();
		Intent pick = nextStarted(confirm);
		SelLinkMan links = start(SelLinkMan.class, pick);
		ListView list = (ListView) links.findViewById(R.id.listView1);
		waitUntil(() -> list.getAdapter().getCount() == 2); // 903 is in another community
		// Picks row 1, which is contact 902.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		links.findViewById(org.cj.R.id.right).performClick();
		// The picker finishes with code 20. `receiveResult` hands that code and the intent to the
		// confirm screen as an activity result.
		assertEquals(20, shadowOf(links).getResultCode());
		shadowOf(confirm).receiveResult(pick, 20, shadowOf(links).getResultIntent());
		// A picked contact is shown with one space between name and phone, and the default one
		// with two.
		assertEquals("李四 13800000002", text(confirm, R.id.textView2));

		Calendar at = tomorrow(10, 30);
		pickTime(confirm, at);
		assertEquals("送货时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(at.getTime()), text(confirm, R.id.textView3));
		// checkBox2 is cash on delivery, as the stored hdfk of 1 below confirms.
		confirm.findViewById(R.id.checkBox2).performClick();
		((EditText) confirm.findViewById(R.id.editText1)).setText("放门口");
		confirm.findViewById(R.id.button1).performClick();
		waitUntil(confirm::isFinishing);
		assertEquals("订单提交成功", toast());

		// The only order the server holds.
		Store.Order o = server.store().orders.get(0);
		assertEquals(2, o.status); // cash on delivery: shipped, paid on receipt
		assertEquals(1, o.hdfk);
		assertEquals("李四", o.addr.get("name"));
		assertEquals("2幢202室", o.addr.text);
		// The delivery time is stored to the minute, as yyyyMMddHHmm.
		assertEquals(new SimpleDateFormat("yyyyMMddHHmm").format(at.getTime()), o.deliverTime);
		assertEquals("放门口", o.bk);
		assertEquals("64.10", o.total);
		assertEquals(2, o.lines.size());
		// Submitting empties the user's cart on the server.
		assertTrue(user().cart.isEmpty());
	}

	@Test
	public void aContactAddedOnThePickerIsListedThere() {
		signIn().getAddress().setId("901"); // the user's own address, as a login leaves it
		SelLinkMan links = start(SelLinkMan.class);
		ListView list = (ListView) links.findViewById(R.id.listView1);
		waitUntil(() -> list.getAdapter().getCount() == 1);
		links.findViewById(R.id.button_1).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		assertEquals("杭州西湖区翠苑一区", text(add, org.cj.R.id.textView1));
		((ClearEditText) add.findViewById(R.id.editText1)).setText("赵六");
		((ClearEditText) add.findViewById(R.id.editText2)).setText("1380000");
		add.findViewById(R.id.button_1).performClick();
		// A seven-digit phone is refused with the toast text from `R.string.PHONE_NOT_RIGHT`, and
		// nothing is saved.
		assertEquals(links.getString(R.string.PHONE_NOT_RIGHT), toast());
		((ClearEditText) add.findViewById(R.id.editText2)).setText("13800000004");
		((ClearEditText) add.findViewById(R.id.editText3)).setText("4幢404室");
		add.findViewById(R.id.button_1).performClick();
		waitUntil(() -> list.getAdapter().getCount() == 2);
		Store.Rec added = user().addrs.get(1);
		assertEquals("赵六", added.get("name"));
		// The new contact takes the community of the user's own address, so the picker lists it.
		assertEquals("111", added.get("community_id"));
		assertTrue(text(list.getAdapter().getView(1, null, list), R.id.textView3).endsWith("翠苑一区4幢404室"));
		assertEquals("张三", user().addrs.get(0).get("name"));
		// Adding a contact leaves both the user's first address and the signed-in user's address
		// unchanged.
		assertEquals("张三", ((MyApplication) MyApplication.get()).getUsr().getAddress().getName());
	}

	@Test
	public void confirmingWithNoContactStays() {
		signIn();
		user().addrs.clear();
		SelLinkMan links = start(SelLinkMan.class);
		waitUntil(() -> links.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
		links.findViewById(org.cj.R.id.right).performClick();
		// With no contact to return, confirming leaves the picker open.
		assertFalse(links.isFinishing());
	}

	@Test
	public void withoutCashOnDeliveryTheCreatedOrderGoesOnToPayment() {
		signIn();
		partner();
		OrderConfirm confirm = confirm(bean("1", 2));
		pickTime(confirm, tomorrow(9, 0));
		confirm.findViewById(R.id.button1).performClick();
		Intent pay = nextStarted(confirm);
		assertEquals(OrderPay.class.getName(), pay.getComponent().getClassName());
		Order order = (Order) pay.getSerializableExtra(Order.class.getSimpleName());
		Store.Order o = server.store().orders.get(0);
		assertEquals(o.id, order.getId());
		assertEquals("51.60", order.getTotal_price());
		// Without cash on delivery the order is created with status 1 and handed to OrderPay.
		assertEquals(1, o.status);
		assertEquals(0, o.hdfk);
	}

	@Test
	public void aMissingContactIsRefusedWithTheMessage() {
		User usr = signIn();
		partner();
		// An empty contact name shows a prompt in place of the contact and blocks submitting.
		usr.getAddress().setName("");
		OrderConfirm confirm = confirm(bean("2", 1));
		assertEquals("请选择联系人", text(confirm, R.id.textView2));
		pickTime(confirm, tomorrow(9, 0));
		confirm.findViewById(R.id.button1).performClick();
		waitUntil(() -> "请选择收货地址".equals(toast()));
		assertTrue(server.store().orders.isEmpty());
	}

	@Test
	public void cashOnDeliveryOnlyWhenNoGoodIsLevelTwo() {
		signIn();
		partner();
		OrderConfirm allowed = confirm(bean("1", 1), bean("3", 1));
		assertEquals(View.VISIBLE, allowed.findViewById(R.id.checkBox2).getVisibility());
		OrderConfirm refused = confirm(bean("1", 1), bean("4", 1));
		assertEquals(View.GONE, refused.findViewById(R.id.checkBox2).getVisibility());
	}

	@Test
	public void deliveryTimeRules() {
		signIn();
		partner();
		// goods that may be paid on delivery: the longest delivery time (good 3: 60 min) from now
		long before = System.currentTimeMillis();
		OrderConfirm cod = confirm(bean("1", 1), bean("3", 1));
		long after = System.currentTimeMillis();
		String shown = text(cod, R.id.textView3);
		long dflt = parse("yyyy-MM-dd HH:mm", shown);
		assertTrue(shown, dflt >= before + 59 * 60_000L && dflt <= after + 60 * 60_000L);
		// 22:00 lies outside the 08:00 to 21:00 delivery window.
		pickTime(cod, tomorrow(22, 0));
		cod.findViewById(R.id.button1).performClick();
		assertEquals("送货时间为每天 08:00 至 21:00", toast());
		Calendar yesterday = tomorrow(10, 0);
		// Two days back from tomorrow gives yesterday at 10:00.
		yesterday.add(Calendar.DAY_OF_MONTH, -2);
		pickTime(cod, yesterday);
		cod.findViewById(R.id.button1).performClick();
		assertTrue(toast(), toast().startsWith("送货时间不能早于 "));

		// with a level 2 good: tomorrow at 10:00 by default, and no day before today
		OrderConfirm level2 = confirm(bean("4", 1));
		// A level 2 good defaults to tomorrow at 10:00, whatever the current time is.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(tomorrow(10, 0).getTime()), text(level2, R.id.textView3));
		pickTime(level2, yesterday);
		level2.findViewById(R.id.button1).performClick();
		assertEquals("送货日期不能早于今天", toast());
		// None of the refused submits created an order.
		assertTrue(server.store().orders.isEmpty());
	}

	static OrderConfirm confirm(Good... goods) {
		// The goods go as one ArrayList extra keyed by the Good class's simple name.
		return start(OrderConfirm.class,
				new Intent().putExtra(Good.class.getSimpleName(), new ArrayList<Good>(Arrays.asList(goods))));
	}

	static Calendar tomorrow(int hour, int minute) {
		// Uses the default time zone, like the SimpleDateFormat calls it is compared with. Seconds
		// and milliseconds are zeroed so comparisons work to the minute.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	/** Opens the delivery-time wheel, turns it to the moment and confirms. */
	static void pickTime(OrderConfirm confirm, Calendar at) {
		confirm.findViewById(R.id.textView3).performClick();
		AlertDialog wheel = ShadowAlertDialog.getLatestAlertDialog();
		((NumberPicker) wheel.findViewById(R.id.year_wheel)).setValue(at.get(Calendar.YEAR));
		((NumberPicker) wheel.findViewById(R.id.month_wheel)).setValue(at.get(Calendar.MONTH) + 1);
		((NumberPicker) wheel.findViewById(R.id.day_wheel)).setValue(at.get(Calendar.DAY_OF_MONTH));
		((NumberPicker) wheel.findViewById(R.id.hour_wheel)).setValue(at.get(Calendar.HOUR_OF_DAY));
		((NumberPicker) wheel.findViewById(R.id.min_wheel)).setValue(at.get(Calendar.MINUTE));
		// The positive button applies the wheel's values, and idling lets the screen update its
		// text.
		wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static long parse(String pattern, String text) {
		try {
			return new SimpleDateFormat(pattern).parse(text).getTime();
		} catch (java.text.ParseException e) {
			// A parse failure becomes a test failure that shows the text which would not parse.
			throw new AssertionError(text);
		}
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
