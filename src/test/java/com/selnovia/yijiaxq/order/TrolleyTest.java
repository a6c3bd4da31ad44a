package com.selnovia.yijiaxq.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.me.order.OrderConfirm;

import java.util.ArrayList;

import org.junit.Test;

/** Job 1: the trolley, from Main's tab and from the cart icon. */
public class TrolleyTest extends OrderTestBase {

	@Test
	public void tabListsTrolleyChangesCountAndSettlesCheckedGoods() {
		signIn();
		cart("1", 2, "2", 1);
		Main main = start(Main.class);
		main.findViewById(R.id.radio1).performClick();
		later(300);
		ListView list = (ListView) main.findViewById(R.id.listView);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);

		row(list, 0).findViewById(R.id.checkBox1).performClick();
		android.widget.Button settle = (android.widget.Button) main.findViewById(R.id.button1);
		assertEquals("结算(￥51.60)", settle.getText().toString());

		row(list, 0).findViewById(R.id.button2).performClick();
		waitUntil(() -> serverUser().cart.get("1") == 3);
		waitUntil(() -> settle.getText().toString().equals("结算(￥77.40)"));

		settle.performClick();
		Intent next = nextStarted(main);
		assertEquals(OrderConfirm.class.getName(), next.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		ArrayList<Good> goods = (ArrayList<Good>) next.getSerializableExtra(Good.class.getSimpleName());
		assertEquals(1, goods.size());
		assertEquals("1", goods.get(0).getId());
		assertEquals(3, goods.get(0).getBuy_sum());
	}
}
