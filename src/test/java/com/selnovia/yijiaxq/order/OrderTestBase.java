package com.selnovia.yijiaxq.order;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.selnovia.yijiaxq.JobTestBase;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.bean.Partner;

import java.math.BigDecimal;
import java.time.Duration;

import yijia.server.Store;

/** Shared steps of the trolley and order tests: the signed-in user's cart and orders in the server's store. */
abstract class OrderTestBase extends JobTestBase {

	/** Puts goods in the signed-in user's trolley on the server: id, count, id, count, ... */
	static void cart(Object... idAndSum) {
		// Arguments come in (String id, Integer count) pairs. An odd length or wrong types throw.
		// A repeated id keeps the later count.
		for (int i = 0; i < idAndSum.length; i += 2)
			user().cart.put((String) idAndSum[i], (Integer) idAndSum[i + 1]);
	}

	/** The partner of community 111, stored as Main stores the PartnerReq reply. */
	static void partner() {
		// OrderWebTest expects this tel in the dial intent and this kfim_id as the chat userId.
		Partner p = new Partner();
		p.setId("1");
		p.setName("王师傅");
		p.setTel("13900000001");
		p.setKfim_id("kf1");
		p.setS_time("0800");
		p.setE_time("2100");
		MyApplication.get().set("PARTNER", p);
	}

	/** A seed good of the server's store. */
	static Store.Rec good(String id) {
		for (Store.Rec g : server.store().goods)
			if (g.get("id").equals(id))
				return g;
		// An unknown id fails the test at once.
		throw new AssertionError("no good " + id);
	}

	/** An order of the signed-in user in the given state, with one line per (good id, count). */
	static Store.Order order(String id, int status, int hdfk, int com, Object... idAndSum) {
		Store.Order o = new Store.Order();
		o.id = id;
		o.userId = "900";
		o.status = status;
		o.hdfk = hdfk;
		o.com = com;
		// The receipt flag is derived from status: 2 → 1, 5 → 2, anything else → 0.
		o.revc = status == 2 ? 1 : status == 5 ? 2 : 0;
		o.created = System.currentTimeMillis();
		o.date = "20250401120000";
		o.deliverTime = "202504011300";
		o.addr = address("901", CITY, COUNTY, COMMUNITY, "张三", TEL, "1幢101室");
		BigDecimal total = BigDecimal.ZERO;
		for (int i = 0; i < idAndSum.length; i += 2) {
			Store.Line l = new Store.Line();
			l.good = good((String) idAndSum[i]);
			l.sum = (Integer) idAndSum[i + 1];
			l.price = l.good.get("now_price");
			// Each line adds price × count, e.g. good 2 at 12.50 × 2 = 25.00.
			total = total.add(new BigDecimal(l.price).multiply(BigDecimal.valueOf(l.sum)));
			o.lines.add(l);
		}
		// setScale(2) without a rounding mode throws if a price has more than two decimals.
		// toPlainString keeps exponent notation out of the total.
		o.total = total.setScale(2).toPlainString();
		// Once added to the store, the order appears in the server's replies.
		server.store().orders.add(o);
		return o;
	}

	/** A good as the trolley reply brings it to OrderConfirm, with the count to buy. */
	static Good bean(String id, int sum) {
		Store.Rec g = good(id);
		Good b = new Good();
		b.setId(id);
		b.setName(g.get("name"));
		b.setBrand(g.get("brand"));
		// parseInt throws unless these store fields hold integer strings.
		b.setLevel(Integer.parseInt(g.get("level")));
		b.setOri_price(g.get("ori_price"));
		b.setNow_price(g.get("now_price"));
		b.setIs_limit(Integer.parseInt(g.get("is_limit")));
		b.setLimit_price(g.get("limit_price"));
		b.setDeliver_time(g.get("deliver_time"));
		b.setClass1_id(g.get("class1_id"));
		b.setClass1_name(g.get("class1_name"));
		b.setInventory_sum(Integer.parseInt(g.get("inventory_sum")));
		b.setBuy_sum(sum);
		return b;
	}

	static Store.Order serverOrder(String id) {
		for (Store.Order o : server.store().orders)
			if (o.id.equals(id))
				return o;
		throw new AssertionError("no order " + id);
	}

	/** Lets the main looper's clock run on (delayed handlers), then runs what is due. */
	static void later(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs what is due on the main looper (messages the rows post to their screen). */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lays out a list so its rows exist as on the screen, and returns row i of the adapter's data. */
	static View row(ListView list, int i) {
		// Measuring at 480×4000 makes the list create its row views. A row outside that space has
		// no child view and fails below.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		// The child index counts header views and is offset by the first visible position.
		View v = list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
		if (v == null)
			throw new AssertionError("row " + i + " not shown");
		return v;
	}
}
