/*
 * Exercises the trolley both as Main's tab and as the Trolley screen. The server store's cart
 * seeds the rows, and row buttons and the count dialog change counts on the server. Check boxes
 * drive the check-all box and the settle total, and settling starts OrderConfirm with only the
 * checked goods. Settling is refused with a toast when nothing is checked, a class minimum is not
 * met, or a count exceeds stock.
 */
package com.selnovia.yijiaxq.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.bean.Type;
import com.selnovia.yijiaxq.data.GoodTypeUtil;
import com.selnovia.yijiaxq.ui.Login;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.me.order.OrderConfirm;
import com.selnovia.yijiaxq.ui.trolley.Trolley;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The trolley, from Main's tab and from the cart icon (ui/trolley/Trolley), and the rules it rests on. */
public class TrolleyTest extends OrderTestBase {

	@Test
	public void tabListsTrolleyChangesCountAndSettlesCheckedGoods() {
		signIn();
		cart("1", 2, "2", 1);
		Main main = start(Main.class);
		// radio1 switches Main to the trolley tab, and later(300) lets its delayed work run before
		// the list is read.
		main.findViewById(R.id.radio1).performClick();
		later(300);
		ListView list = (ListView) main.findViewById(R.id.listView);
		waitUntil(() -> rows(list) == 2);

		row(list, 0).findViewById(R.id.checkBox1).performClick();
		idle();
		Button settle = (Button) main.findViewById(R.id.bottom_layout).findViewById(R.id.button1);
		// Only row 0 is checked, and its two of good 1 at 25.80 each give 51.60.
		assertEquals("结算(￥51.60)", settle.getText().toString());

		// button2 adds one on the server, taking the count from 2 to 3, so the total becomes 3 ×
		// 25.80 = 77.40.
		row(list, 0).findViewById(R.id.button2).performClick();
		waitUntil(() -> user().cart.get("1") == 3);
		waitUntil(() -> settle.getText().toString().equals("结算(￥77.40)"));

		settle.performClick();
		Intent next = nextStarted(main);
		assertEquals(OrderConfirm.class.getName(), next.getComponent().getClassName());
		// The goods extra holds only the checked good 1, with its new count of 3.
		ArrayList<Good> goods = goodsOf(next);
		assertEquals(1, goods.size());
		assertEquals("1", goods.get(0).getId());
		assertEquals(3, goods.get(0).getBuy_sum());
	}

	@Test
	public void aFailedPullOnTheTabLetsTheNextPullRefresh() {
		signIn();
		cart("1", 2);
		Main main = start(Main.class);
		main.findViewById(R.id.radio1).performClick();
		later(300);
		ListView list = (ListView) main.findViewById(R.id.listView);
		waitUntil(() -> rows(list) == 1);
		// The pull made while offline fails. After good 2 is added, the next pull must still
		// reload, so a failed pull may not block the one after it.
		offline(() -> pullDown(list));
		cart("2", 1);
		pullDown(list);
		waitUntil(() -> rows(list) == 2);
	}

	@Test
	public void loggedOutTabOffersLogin() {
		// There is no signIn here, so the tab shows the login panel and hides the settle bar.
		Main main = start(Main.class);
		main.findViewById(R.id.radio1).performClick();
		later(300);
		assertEquals(View.VISIBLE, main.findViewById(R.id.nolog_layout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.bottom_layout).getVisibility());
		main.findViewById(R.id.button5).performClick();
		assertEquals(Login.class.getName(), nextStarted(main).getComponent().getClassName());
	}

	@Test
	public void cartScreenSetsCountInDialogAndDeletesInEditMode() {
		Trolley trolley = openCart("1", 2, "2", 1);
		ListView list = (ListView) trolley.findViewById(R.id.listView);

		// Tapping the count text opens the count dialog. Confirming 5 writes it to the server, and
		// button1 then takes one off, from 5 to 4.
		row(list, 1).findViewById(R.id.textView4).performClick();
		idle();
		Dialog count = ShadowDialog.getLatestDialog();
		((EditText) count.findViewById(R.id.editText_num)).setText("5");
		count.findViewById(R.id.button_sure_modify).performClick();
		waitUntil(() -> user().cart.get("2") == 5);
		waitUntil(() -> "5".equals(((TextView) row(list, 1).findViewById(R.id.textView4)).getText().toString()));
		row(list, 1).findViewById(R.id.button1).performClick();
		waitUntil(() -> user().cart.get("2") == 4);

		// The title bar's right button switches to edit mode. There, the bottom bar's button2
		// deletes checked rows after a confirm that names how many kinds.
		trolley.findViewById(org.cj.R.id.right).performClick();
		assertEquals(View.VISIBLE, trolley.findViewById(R.id.layout_2).getVisibility());
		row(list, 0).findViewById(R.id.checkBox1).performClick();
		idle();
		trolley.findViewById(R.id.bottom_layout).findViewById(R.id.button2).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确认要删除这1种商品吗？", ((TextView) ask.findViewById(R.id.tip_textView1)).getText().toString());
		ask.findViewById(R.id.button_sure).performClick();
		waitUntil(() -> rows(list) == 1);
		assertEquals(Arrays.asList("2"), new ArrayList<>(user().cart.keySet()));
	}

	@Test
	public void checkAllFollowsTheRowsAndTheTotalSumsCheckedRows() {
		Trolley trolley = openCart("1", 2, "2", 1);
		ListView list = (ListView) trolley.findViewById(R.id.listView);
		CheckBox all = (CheckBox) trolley.findViewById(R.id.bottom_layout).findViewById(R.id.checkBox1);

		row(list, 0).findViewById(R.id.checkBox1).performClick();
		row(list, 1).findViewById(R.id.checkBox1).performClick();
		idle();
		assertTrue(all.isChecked());
		// 64.10 is 51.60 for two of good 1 plus 12.50 for one of good 2. The check-all box follows
		// whether every row is checked.
		assertEquals("结算(￥64.10)", settleButton(trolley).getText().toString());

		row(list, 1).findViewById(R.id.checkBox1).performClick();
		idle();
		assertFalse(all.isChecked());
		assertEquals("结算(￥51.60)", settleButton(trolley).getText().toString());

		// The check-all box checks every row and then clears them all, down to 0.00; settling with
		// nothing checked only shows a toast.
		all.performClick();
		assertTrue(((CheckBox) row(list, 1).findViewById(R.id.checkBox1)).isChecked());
		assertEquals("结算(￥64.10)", settleButton(trolley).getText().toString());
		all.performClick();
		assertEquals("结算(￥0.00)", settleButton(trolley).getText().toString());
		settleButton(trolley).performClick();
		assertEquals("请先选择商品", toast());
	}

	@Test
	public void aClassWithAMinimumAmountIsSettledOnlyFromThatAmount() {
		Type drinks = new Type();
		drinks.setId("3");
		drinks.setName("酒水饮料");
		drinks.setType(2);
		// Class 3 needs at least 50, and the toast below shows that good 6 falls under it.
		drinks.setD_money("50");
		GoodTypeUtil.insert(org.robolectric.RuntimeEnvironment.getApplication(), Arrays.asList(drinks));
		Trolley trolley = openCart("6", 1);
		ListView list = (ListView) trolley.findViewById(R.id.listView);
		row(list, 0).findViewById(R.id.checkBox1).performClick();
		idle();

		settleButton(trolley).performClick();
		assertEquals("酒水饮料类商品满 50 元起送", toast());
		assertNull(shadowOf(trolley).getNextStartedActivity());

		row(list, 0).findViewById(R.id.button2).performClick();
		waitUntil(() -> user().cart.get("6") == 2);
		// Two of good 6 at 35.00 each make 70.00, which reaches 50 and lets settling start
		// OrderConfirm; 35.00 did not.
		waitUntil(() -> settleButton(trolley).getText().toString().equals("结算(￥70.00)"));
		settleButton(trolley).performClick();
		assertEquals(OrderConfirm.class.getName(), nextStarted(trolley).getComponent().getClassName());
	}

	@Test
	public void countsStopAtTheStock() {
		// good 7 has 20 in stock; the trolley holds 21 of it (stock went down after it was added)
		Trolley trolley = openCart("7", 21, "3", 49);
		ListView list = (ListView) trolley.findViewById(R.id.listView);

		// Good 3 goes from 49 to 50, the next add is refused with a toast, and the server count
		// stays 50.
		row(list, 1).findViewById(R.id.button2).performClick();
		waitUntil(() -> user().cart.get("3") == 50);
		row(list, 1).findViewById(R.id.button2).performClick();
		idle();
		assertEquals("库存不足，最多可购买 50 件", toast());
		assertEquals(50, (int) user().cart.get("3"));

		row(list, 1).findViewById(R.id.textView4).performClick();
		idle();
		EditText num = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText_num);
		// The count field clamps as it is typed: 80 becomes 50 and 0 becomes 1.
		num.setText("80");
		assertEquals("50", num.getText().toString());
		num.setText("0");
		assertEquals("1", num.getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.button_cancle_modify).performClick();

		row(list, 0).findViewById(R.id.checkBox1).performClick();
		idle();
		settleButton(trolley).performClick();
		// Settling 21 of good 7 against 20 in stock is refused by name, and taking one off brings
		// the count to 20.
		assertEquals("精酿啤酒330ml×12 库存仅剩 20 件，请修改购买数量", toast());
		assertNull(shadowOf(trolley).getNextStartedActivity());
		row(list, 0).findViewById(R.id.button1).performClick();
		waitUntil(() -> user().cart.get("7") == 20);
	}

	/** The cart screen the cart icon opens, with the user's trolley loaded. */
	Trolley openCart(Object... idAndSum) {
		signIn();
		partner();
		cart(idAndSum);
		Trolley trolley = start(Trolley.class);
		ListView list = (ListView) trolley.findViewById(R.id.listView);
		// Waits for one row per id and count pair.
		waitUntil(() -> rows(list) == idAndSum.length / 2);
		return trolley;
	}

	static Button settleButton(android.app.Activity a) {
		return (Button) a.findViewById(R.id.bottom_layout).findViewById(R.id.button1);
	}

	static int rows(ListView list) {
		// Returning -1 before an adapter is set keeps a wait for a count from passing early.
		// Header and footer rows are left out of the count.
		return list.getAdapter() == null ? -1
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@SuppressWarnings("unchecked")
	static ArrayList<Good> goodsOf(Intent i) {
		// Unchecked cast of the list extra that OrderConfirm receives, keyed by Good's simple
		// name.
		return (ArrayList<Good>) i.getSerializableExtra(Good.class.getSimpleName());
	}
}
