/*
 * Checks that viewed-goods records are listed newest first, and that edit mode lets the user
 * unselect one record and delete the rest. Three records are inserted at the front of
 * user().records so that goods 1, 2 and 3 end up in that order. Deleting must leave only the
 * unselected record in the store.
 */
package com.selnovia.yijiaxq.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.ui.me.MyRecords;

import org.junit.Test;

/** The goods the user viewed. */
public class RecordsTest extends MeJobs {

	@Test
	public void selectSeveralViewedGoodsAndDeleteThem() {
		signIn();
		for (String g : new String[] { "3", "2", "1" }) // newest first: 1, 2, 3
			user().records.add(0, rec("record", "id", "r" + g, "goods_id", g, "time", "2025030" + g + "120000"));
		MyRecords records = start(MyRecords.class, fromMe(R.id.button12));
		ListView list = records.findViewById(R.id.listView);
		waitUntil(() -> rows(list).getCount() == 3);
		assertEquals("红富士苹果5斤装", ((TextView) row(list, 0).findViewById(org.cj.R.id.textView1)).getText().toString());

		// In edit mode every row starts selected and the layout_2 bar shows.
		click(records, R.id.right2); // edit mode: every row selected
		assertEquals(View.VISIBLE, records.findViewById(R.id.layout_2).getVisibility());
		// Position 2 is adapter row 1, goods 2, because the header takes position 0.
		list.performItemClick(null, 2, 0); // unselects 海南香蕉2斤 (the list's header row comes first)
		CheckBox box = row(list, 1).findViewById(R.id.checkBox1);
		assertTrue(box.getVisibility() == View.VISIBLE && !box.isChecked());

		// button2 deletes the rows still selected, goods 1 and 3.
		click(records, R.id.button2);
		waitToast(records.getString(R.string.HINT_DEL_SUC));
		waitUntil(() -> rows(list).getCount() == 1);
		assertEquals(1, user().records.size());
		assertEquals("2", user().records.get(0).get("goods_id"));
	}
}
