/*
 * Checks that the collected goods list loads ten goods at first, with the last collected first,
 * fetches the rest when scrolled to the end, and opens a good's detail. Goods 9 to 12 are added to
 * the store so that twelve collected ids are more than the first ten rows hold.
 */
package com.selnovia.yijiaxq.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.ui.home.GoodDetail;
import com.selnovia.yijiaxq.ui.me.MyCollect;

import org.junit.Test;

/** The collected goods. */
public class CollectionsTest extends MeJobs {

	@Test
	public void pageThroughTheCollectedGoodsAndOpenOne() {
		signIn();
		// Four more goods with ids 9 to 12, so that twelve collected ids fill the first ten rows
		// and leave two for the next load.
		for (int i = 9; i <= 12; i++)
			server.store().goods.add(rec("good", "id", "" + i, "name", "商品" + i, "brand", "品牌" + i, "level", "1",
					"ori_price", "10.00", "now_price", "8.00", "is_limit", "0", "sales_sum", "0", "img", "good" + i));
		for (int i = 1; i <= 12; i++)
			user().collects.add("" + i);
		MyCollect collect = start(MyCollect.class, fromMe(R.id.button8));
		ListView list = collect.findViewById(R.id.listView);
		waitUntil(() -> rows(list).getCount() == 10);
		// The last collected id comes first, so row 0 is 商品12.
		assertEquals("商品12", ((TextView) row(list, 0).findViewById(org.cj.R.id.textView1)).getText().toString());
		scrollToEnd(list);
		waitUntil(() -> rows(list).getCount() == 12);
		// Row 11 holds id 1, the first one collected.
		assertEquals("红富士苹果5斤装", ((Good) rows(list).getItem(11)).getName());

		// Position 12 is adapter row 11 because the header takes position 0, so the detail opened
		// is for id 1.
		list.performItemClick(null, 12, 0); // the list's header row comes first
		Intent detail = nextStarted(collect);
		assertEquals(GoodDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", ((Good) detail.getSerializableExtra("Good")).getId());
	}
}
