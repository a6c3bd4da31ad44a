/*
 * Tests FilterSearch. `searchFromHome` opens it from Home's search box and waits until loading
 * ends. `names` and `ids` read the grid's items in order. The tests type keywords and press
 * search, pick classes from the popup lists, switch between grid and list, scroll to load further
 * pages, and cycle the sort popup. Each result is compared with the goods seeded in the server's
 * store.
 */
package com.selnovia.yijiaxq.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.home.FilterSearch;
import com.selnovia.yijiaxq.ui.home.GoodDetail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import yijia.server.Store;

/** Search: keyword, class1 / class2, sorts, grid and list, load-more, empty result. */
public class SearchTest extends GoodsTestBase {

	/** FilterSearch opened from Home's search box, once its first page is shown. */
	static FilterSearch searchFromHome() {
		Main main = home();
		main.findViewById(R.id.editText1).performClick();
		Intent intent = started();
		assertEquals(FilterSearch.class.getName(), intent.getComponent().getClassName());
		FilterSearch search = start(FilterSearch.class, intent);
		// The loading layout is hidden once the first page has been shown.
		waitUntil(() -> search.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
		return search;
	}

	static List<String> names(FilterSearch search) {
		AdapterView<?> grid = list(search, R.id.gridView1);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < grid.getCount(); i++)
			names.add(((Good) grid.getItemAtPosition(i)).getName());
		return names;
	}

	@Test
	public void searchByKeywordAndClassesThenOpenAGood() {
		FilterSearch search = searchFromHome();
		// All 8 seeded goods fit on the first page.
		assertEquals(8, list(search, R.id.gridView1).getCount());

		((TextView) search.findViewById(R.id.editText1)).setText("苹果");
		search.findViewById(R.id.right).performClick();
		waitUntil(() -> names(search).equals(List.of("红富士苹果5斤装")));

		((TextView) search.findViewById(R.id.editText1)).setText("");
		search.findViewById(R.id.layout_2).performClick();
		View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Picks the category at position 2, then one of its classes.
		click((ListView) popup.findViewById(R.id.listView1), 2);
		click((ListView) popup.findViewById(R.id.listView2), 1); // 0 is "全部"
		waitUntil(() -> names(search).equals(List.of("鲜榨橙汁1L×6", "矿泉水550ml×24")));
		// The label joins the category and class names with "-".
		assertEquals("酒水饮料-饮料", ((TextView) search.findViewById(R.id.textView2)).getText().toString());

		((TextView) search.findViewById(R.id.editText1)).setText("没有这种东西");
		search.findViewById(R.id.right).performClick();
		// An empty result shows the empty layout with its hint and hides the scrolling grid.
		waitUntil(() -> search.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
		assertEquals(search.getString(R.string.HINT_SEARCH_DATA), ((TextView) search.findViewById(R.id.empty_textView1)).getText().toString());
		assertEquals(View.GONE, search.findViewById(R.id.rl_scrollview_refresh).getVisibility());

		((TextView) search.findViewById(R.id.editText1)).setText("橙汁");
		search.findViewById(R.id.right).performClick();
		waitUntil(() -> search.findViewById(R.id.rl_scrollview_refresh).getVisibility() == View.VISIBLE);
		// This control switches the results from the grid to the list.
		search.findViewById(R.id.layout_3).performClick();
		assertEquals(View.GONE, search.findViewById(R.id.gridView1).getVisibility());
		assertEquals(View.VISIBLE, search.findViewById(R.id.listView1).getVisibility());
		click(list(search, R.id.listView1), 0);
		Intent detail = started();
		assertEquals(GoodDetail.class.getName(), detail.getComponent().getClassName());
		// List items pass the whole Good bean under "Good", here good 6.
		assertEquals("6", ((Good) detail.getSerializableExtra("Good")).getId());

		((TextView) search.findViewById(R.id.editText1)).setText("");
		search.findViewById(R.id.layout_2).performClick();
		popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// A category with no class chosen takes effect only when search is pressed.
		click((ListView) popup.findViewById(R.id.listView1), 1); // another category, no class picked
		search.findViewById(R.id.right).performClick();
		waitUntil(() -> names(search).equals(List.of("东北大米10kg", "花生油5L")));
	}

	@Test
	public void searchOpensBeforeAnyCategoryIsStored() {
		// Opening the screen directly with a keyword skips Home, so no categories have been cached
		// yet.
		FilterSearch search = start(FilterSearch.class, new Intent().putExtra("SEARCHKEY", "苹果"));
		waitUntil(() -> names(search).equals(List.of("红富士苹果5斤装")));
	}

	@Test
	public void categoryTileSearchesItsClass() {
		Main main = home();
		click(list(main, R.id.gridView1), 1);
		FilterSearch search = start(FilterSearch.class, started());
		// A category tile searches that category's goods, and the label shows its name.
		waitUntil(() -> names(search).equals(List.of("东北大米10kg", "花生油5L")));
		assertEquals("粮油副食", ((TextView) search.findViewById(R.id.textView2)).getText().toString());
	}

	@Test
	public void loadMoreAddsTheNextPageUntilNoMore() {
		// Five copies of good 2 with ids 9 to 13 raise the store to 13 goods.
		for (int id = 9; id <= 13; id++) {
			Store.Rec g = new Store.Rec("good");
			g.a.putAll(server.store().goods.get(1).a);
			g.a.put("id", String.valueOf(id));
			server.store().goods.add(g);
		}
		FilterSearch search = searchFromHome();
		// The first page holds 10 goods.
		assertEquals(10, list(search, R.id.gridView1).getCount());

		ScrollView scroll = (ScrollView) search.findViewById(R.id.gridView1).getParent().getParent();
		// Scrolling to the bottom loads the next page, adding the remaining 3 for a total of 13.
		scroll.scrollTo(0, 100000);
		waitUntil(() -> list(search, R.id.gridView1).getCount() == 13);
		assertEquals("13", ((Good) list(search, R.id.gridView1).getItemAtPosition(12)).getId());

		scroll.scrollTo(0, 0);
		// Scrolling up and then down again triggers another load. With nothing left, it shows the
		// "no more" toast and the count stays at 13.
		scroll.scrollTo(0, 100000);
		waitUntil(() -> search.getString(R.string.HINT_HAS_NO_MORE_GOODS).equals(toast()));
		assertEquals(13, list(search, R.id.gridView1).getCount());

		// A new search starts over from the first page of 10.
		search.findViewById(R.id.right).performClick();
		waitUntil(() -> list(search, R.id.gridView1).getCount() == 10);
	}

	@Test
	public void eachSortOrdersTheResults() {
		// Giving good 3 the most views puts it first in the popularity order.
		server.store().goods.get(2).a.put("views", "9");
		FilterSearch search = searchFromHome();
		// popup button, label, goods in order (prices 25.80 12.50 7.90 69.00 99.00 35.00 79.00 29.00, limit prices where on sale)
		Object[][] sorts = {
				{ R.id.button2, R.id.checkBox2, "由低到高", List.of("3", "2", "1", "8", "6", "4", "7", "5") },
				{ R.id.button1, R.id.checkBox1, "由高到低", List.of("5", "7", "4", "6", "8", "1", "2", "3") },
				{ R.id.button3, R.id.checkBox3, "销量", List.of("8", "4", "1", "7", "2", "5", "3", "6") },
				{ R.id.button5, R.id.checkBox5, "人气", List.of("3", "1", "2", "4", "5", "6", "7", "8") },
				{ R.id.button4, R.id.checkBox4, "综合", List.of("1", "2", "3", "4", "5", "6", "7", "8") } };
		// Each sort reopens the popup and reads its latest content view. For the price rising
		// order, good 3 at 7.90 comes first and good 5 at 99.00 last.
		for (Object[] sort : sorts) {
			search.findViewById(R.id.layout_1).performClick();
			View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			popup.findViewById((Integer) sort[0]).performClick();
			// Waits until the grid's ids match the expected order, then checks the sort's label
			// and that its checkbox is ticked.
			waitUntil(() -> ids(search).equals(sort[3]));
			assertEquals(sort[2], ((TextView) search.findViewById(R.id.textView1)).getText().toString());
			assertTrue(((CheckBox) popup.findViewById((Integer) sort[1])).isChecked());
		}
	}

	static List<String> ids(FilterSearch search) {
		AdapterView<?> grid = list(search, R.id.gridView1);
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < grid.getCount(); i++)
			ids.add(((Good) grid.getItemAtPosition(i)).getId());
		return ids;
	}
}
