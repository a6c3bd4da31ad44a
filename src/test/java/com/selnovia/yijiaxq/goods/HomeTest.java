/*
 * Tests Home through `home()`. The first test checks the three grids and the banner against the
 * seeded store, then changes the store and pulls to refresh. The second test follows the banner's
 * pages to GoodDetail or to the AdvDetail web page, and fetches that page. The third opens an
 * activity tile and the ActiveGoods list it leads to.
 */
package com.selnovia.yijiaxq.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Active;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.bean.Type;
import com.selnovia.yijiaxq.data.GoodTypeUtil;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.home.ActiveGoods;
import com.selnovia.yijiaxq.ui.home.GoodDetail;
import com.selnovia.yijiaxq.ui.web.AdvDetail;

import org.junit.Test;
import org.robolectric.Shadows;

/** Browse home, open a banner, activity goods. */
public class HomeTest extends GoodsTestBase {

	@Test
	public void browseHomeAndPullToRefresh() {
		Main main = home();
		// The counts follow the seeded store: 3 categories, 2 activities, 4 goods in the third
		// grid and 2 banner pages.
		assertEquals(3, list(main, R.id.gridView1).getCount());
		assertEquals("生鲜水果", ((Type) list(main, R.id.gridView1).getItemAtPosition(0)).getName());
		assertEquals(2, list(main, R.id.gridView2).getCount());
		assertEquals(4, list(main, R.id.gridView3).getCount());
		assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
		assertEquals(View.GONE, main.findViewById(R.id.loading_layout).getVisibility());
		assertTrue(((TextView) main.findViewById(R.id.textView1)).getText().toString().contains("翠苑一区"));

		// Marking a third good as recommended and removing one first-level class means a refresh
		// must show 5 goods and store only 2 categories.
		server.store().goods.get(2).a.put("is_recommend", "1");
		server.store().class1.remove(0);
		// `pullDown` triggers the refresh; the grid is then read again after the new reply.
		pullDown(main.findViewById(R.id.rl_scrollview_refresh));
		waitUntil(() -> list(main, R.id.gridView3).getCount() == 5);
		assertEquals(2, GoodTypeUtil.query(main).size()); // the stored categories follow the reply
	}

	@Test
	public void bannerOpensTheGoodOrTheAdvertPage() throws Exception {
		Main main = home();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// Banner page 0 points at good "1"; page 1 points at an advert.
		pager.getChildAt(0).performClick();
		Intent good = started();
		assertEquals(GoodDetail.class.getName(), good.getComponent().getClassName());
		assertEquals("1", good.getStringExtra("goods_id"));
		pager.getChildAt(1).performClick();
		Intent adv = started();
		assertEquals(AdvDetail.class.getName(), adv.getComponent().getClassName());

		AdvDetail detail = start(AdvDetail.class, adv);
		String url = Shadows.shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl();
		// The advert's id is followed by further query parameters, hence the trailing "&".
		assertTrue(url, url.contains("yh_advinfo.html?adv_id=2&"));
		assertTrue(fetch(url).contains("社区便民服务开通"));
	}

	@Test
	public void activityShowsItsGoods() {
		Main main = home();
		// The second activity tile, whose Active bean travels in the intent.
		click(list(main, R.id.gridView2), 1);
		Intent intent = started();
		assertEquals("周末酒水节", ((Active) intent.getSerializableExtra("Active")).getName());

		ActiveGoods active = start(ActiveGoods.class, intent);
		ListView goods = (ListView) active.findViewById(R.id.listView);
		// The list has a header, so its adapter wraps the goods adapter. Counting the wrapped
		// adapter gives the goods alone.
		waitUntil(() -> ((HeaderViewListAdapter) goods.getAdapter()).getWrappedAdapter().getCount() == 2);
		assertEquals("周末酒水节", ((TextView) active.findViewById(R.id.title)).getText().toString());
		assertEquals(View.GONE, active.findViewById(R.id.loading_layout).getVisibility());
		// the list's header row is position 0
		goods.performItemClick(null, 2, 0);
		assertEquals("7", ((Good) started().getSerializableExtra("Good")).getId());
	}
}
