/*
 * Tests the goods detail screen against the goods seeded in the server's store. `detail()` opens
 * it by a goods_id extra, while the first test opens it from Home's grid. The tests then tap its
 * buttons and follow the intents started to the picture pager, video, reviews page, Login and
 * Trolley. They read the add dialog through ShadowDialog and compare toasts with the user's
 * records, collects and cart in the store. Sign-in decides whether collect and add act or open
 * Login.
 */
package com.selnovia.yijiaxq.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.ui.ImagePagerActivity;
import com.selnovia.yijiaxq.ui.Login;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.home.GoodDetail;
import com.selnovia.yijiaxq.ui.home.VideoActivity;
import com.selnovia.yijiaxq.ui.web.GoodEvaluate;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Goods detail, pictures, video, reviews, collect, add to trolley, share. */
public class GoodDetailTest extends GoodsTestBase {

	/** GoodDetail of a good, as a banner opens it, once the reply is shown. */
	static GoodDetail detail(String goodsId) {
		GoodDetail detail = start(GoodDetail.class, new Intent().putExtra("goods_id", goodsId));
		// The content layout becomes visible only once the good's reply is shown, so callers can
		// read fields right away.
		waitUntil(() -> detail.findViewById(R.id.view_layout).getVisibility() == View.VISIBLE);
		return detail;
	}

	@Test
	public void showsTheGoodAndRecordsTheVisit() {
		Main main = home();
		click(list(main, R.id.gridView3), 0);
		// Starting the intent Home issued means the screen gets whatever extras the tile supplied.
		GoodDetail detail = start(GoodDetail.class, started());
		waitUntil(() -> detail.findViewById(R.id.view_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, detail.findViewById(R.id.loading_layout).getVisibility());
		// The title bar starts fully transparent, with no scroll yet.
		assertEquals(0, detail.findViewById(R.id.title).getBackground().getAlpha());
		assertEquals(255, detail.findViewById(R.id.button4).getBackground().getAlpha()); // same colour, not faded
		assertEquals("红富士苹果5斤装", text(detail, R.id.textView1));
		// Prices are shown with ￥ and two decimals.
		assertEquals("￥25.80", text(detail, R.id.textView2));
		assertEquals("￥39.90", text(detail, R.id.textView3));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.row9).getVisibility());
		assertEquals("01月01日-12月31日", text(detail, R.id.textView9));
		assertEquals("库存 100 件", text(detail, R.id.textView6));
		assertEquals("30分钟", text(detail, R.id.textView8));
		assertEquals(View.GONE, detail.findViewById(R.id.row_10).getVisibility());
		assertEquals("山东果园", text(detail, R.id.textView7));
		assertEquals("生鲜水果", text(detail, R.id.textView11));
		// The label counts the good's two reviews, the same two the reviews page lists.
		assertEquals("商品评价(2)", text(detail, R.id.evalute));
		assertEquals(3, ((ViewGroup) detail.findViewById(R.id.tag_cloud_view_6)).getChildCount());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.slider).getVisibility());
		ViewGroup content = (ViewGroup) detail.findViewById(R.id.container);
		// The second child of the container holds the description text.
		assertEquals(2, content.getChildCount());
		assertEquals("脆甜多汁，当季采摘。", ((TextView) content.getChildAt(1).findViewById(R.id.textView1)).getText().toString());
		// Opening the screen records a visit in the user's records on the server, with goods_id
		// "1".
		assertEquals("1", user().records.get(0).get("goods_id"));
	}

	@Test
	public void picturesFullScreenFromTheTappedOne() {
		signIn();
		GoodDetail detail = detail("1");
		// The slider's first child is its ViewPager, and child 1 is the second picture.
		ViewPager slides = (ViewPager) ((ViewGroup) detail.findViewById(R.id.slider)).getChildAt(0);
		slides.getChildAt(1).performClick();
		Intent intent = started();
		assertEquals(ImagePagerActivity.class.getName(), intent.getComponent().getClassName());
		List<?> urls = (List<?>) intent.getSerializableExtra("image_urls");
		assertEquals(2, urls.size());
		// The pager receives every picture URL, with the tapped one at index 1.
		assertTrue(urls.get(1).toString().endsWith("img/good1b.png"));

		ImagePagerActivity pictures = start(ImagePagerActivity.class, intent);
		ViewPager pager = (ViewPager) pictures.findViewById(R.id.pager);
		// The pager opens on the tapped picture. The indicator counts from 1, so index 1 of 2
		// reads "2/2".
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2/2", text(pictures, R.id.indicator));
		pager.setCurrentItem(0);
		assertEquals("1/2", text(pictures, R.id.indicator));
	}

	@Test
	public void playsTheVideo() {
		String url = server.url() + "video/good1.mp4";
		// Giving the first stored good a video and a thumbnail makes the screen show its video
		// block.
		server.store().goods.get(0).a.put("video", url);
		server.store().goods.get(0).a.put("video_img", "good1v");
		signIn();
		GoodDetail detail = detail("1");
		assertEquals(View.VISIBLE, detail.findViewById(R.id.video_layout).getVisibility());
		detail.findViewById(R.id.button_play).performClick();
		Intent intent = started();
		assertEquals(url, intent.getStringExtra("video"));

		VideoActivity video = start(VideoActivity.class, intent);
		assertEquals(url, shadowOf((VideoView) video.findViewById(R.id.vv)).getVideoURIString());
	}

	@Test
	public void reviewsPageWithItsOwnActions() throws Exception {
		signIn();
		GoodDetail detail = detail("1");
		detail.findViewById(R.id.evalute).performClick();
		Intent intent = started();
		assertEquals(GoodEvaluate.class.getName(), intent.getComponent().getClassName());

		GoodEvaluate reviews = start(GoodEvaluate.class, intent);
		String url = shadowOf((WebView) reviews.findViewById(R.id.webview)).getLastLoadedUrl();
		// The goods id is followed by further query parameters, hence the trailing "&".
		assertTrue(url, url.contains("yh_user_goods_commentlist.html?goods_id=1&"));
		// The page is fetched straight from the server to check that it lists both reviews.
		String page = fetch(url);
		assertTrue(page.contains("很新鲜，送货快。") && page.contains("个头一般。"));

		reviews.findViewById(R.id.button2).performClick();
		waitUntil(() -> user().collects.contains("1"));
		reviews.findViewById(R.id.button3).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		TextView count = (TextView) add.findViewById(R.id.editText1);
		// The field is emptied before the count is typed in.
		count.setText("");
		count.setText("150");
		add.findViewById(R.id.button4).performClick();
		// Stock is 100, so 150 is refused and the toast names the maximum.
		waitUntil(() -> "库存不足，最多可买100件".equals(toast()));
		count.setText("2");
		add.findViewById(R.id.button4).performClick();
		// The server's cart stores 2 for good "1" once the add succeeds.
		waitUntil(() -> Integer.valueOf(2).equals(user().cart.get("1")));
		reviews.findViewById(R.id.right).performClick();
		assertEquals("com.selnovia.yijiaxq.ui.trolley.Trolley", started().getComponent().getClassName());
	}

	@Test
	public void collectAndUncollect() {
		signIn();
		GoodDetail detail = detail("2");
		ImageButton collect = (ImageButton) detail.findViewById(R.id.button2);
		collect.performClick();
		// The icon changes only after the server answers, so the test waits for the drawable
		// rather than checking right after the click.
		waitUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.ysc_bg);
		assertEquals(List.of("2"), user().collects);
		collect.performClick();
		waitUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.sc_bg);
		assertTrue(user().collects.isEmpty());
	}

	@Test
	public void addToTheTrolleyWithAQuantity() {
		signIn();
		GoodDetail detail = detail("1");
		detail.findViewById(R.id.button3).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		assertTrue(add.isShowing());
		assertEquals("产地：山东烟台；规格：5斤装", text(add, R.id.textView5));
		((TextView) add.findViewById(R.id.editText1)).setText("");
		add.findViewById(R.id.button4).performClick(); // an emptied field: nothing happens
		assertTrue(add.isShowing());
		((TextView) add.findViewById(R.id.editText1)).setText("3");
		// The total follows the count: 3 × 25.80 = 77.40.
		assertEquals("￥77.40", text(add, R.id.textView4));
		add.findViewById(R.id.button4).performClick();
		waitUntil(() -> detail.getString(R.string.HINT_ADD_TROLLEY).equals(toast()));
		assertEquals(Integer.valueOf(3), user().cart.get("1"));

		// This reuses the dialog captured earlier, so the test relies on the same dialog being
		// shown again.
		detail.findViewById(R.id.button3).performClick();
		((TextView) add.findViewById(R.id.editText1)).setText("150");
		add.findViewById(R.id.button4).performClick();
		waitUntil(() -> "库存不足，最多可买100件".equals(toast()));
		// The refused add leaves the cart at the earlier 3.
		assertEquals(Integer.valueOf(3), user().cart.get("1"));
	}

	@Test
	public void loggedOutCollectAndAddOpenLogin() {
		GoodDetail detail = detail("1");
		detail.findViewById(R.id.button2).performClick();
		assertEquals(Login.class.getName(), started().getComponent().getClassName());
		detail.findViewById(R.id.button3).performClick();
		assertEquals(Login.class.getName(), started().getComponent().getClassName());
		// With no sign-in, no user exists in the store, so neither click stored anything there.
		assertTrue(server.store().users.isEmpty());
	}

	@Test
	public void shareToChatOrMoments() {
		PackageInfo wx = new PackageInfo();
		wx.packageName = "com.tencent.mm";
		// Registering a package under this name makes the package manager report it as installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
		signIn();
		GoodDetail detail = detail("1");
		detail.findViewById(R.id.right2).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		share.findViewById(R.id.weixin_share).performClick();
		// Each share waits until its request appears among the requests recorded by WXAPIFactory.
		waitUntil(() -> WXAPIFactory.getSentRequests().size() == 1);
		share.findViewById(R.id.friend_share).performClick();
		waitUntil(() -> WXAPIFactory.getSentRequests().size() == 2);
		SendMessageToWX.Req chat = (SendMessageToWX.Req) WXAPIFactory.getSentRequests().get(0);
		SendMessageToWX.Req moments = (SendMessageToWX.Req) WXAPIFactory.getSentRequests().get(1);
		// The first request goes to a chat session and the second to the timeline.
		assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
		assertEquals("红富士苹果5斤装", chat.message.title);
		assertTrue(chat.message.thumbData.length > 0);
		share.findViewById(R.id.cancle_share).performClick();
		assertFalse(share.isShowing());
	}

	@Test
	public void limitPriceOnlyWithinTheSaleWindow() {
		signIn();
		GoodDetail onSale = detail("5");
		// Good 5 is inside its limit-sale window, so the limit price 99.00 and the sale row show.
		assertEquals("￥99.00", text(onSale, R.id.textView2));
		assertEquals(View.VISIBLE, onSale.findViewById(R.id.row9).getVisibility());

		// Moving the limit sale's end date into the past makes the screen fall back to the regular
		// price and hide the row.
		server.store().goods.get(4).a.put("e_ldate", "20200131");
		GoodDetail ended = detail("5");
		assertEquals("￥109.00", text(ended, R.id.textView2));
		assertEquals(View.GONE, ended.findViewById(R.id.row9).getVisibility());
		ended.findViewById(R.id.button3).performClick();
		// The add dialog uses the same fallback price.
		assertEquals("￥109.00", text(ShadowDialog.getLatestDialog(), R.id.textView1));
	}

	@Test
	public void nothingInStockCanBeNeitherAddedNorBought() {
		signIn();
		GoodDetail detail = detail("8");
		assertEquals("库存 0 件", text(detail, R.id.textView6));
		detail.findViewById(R.id.button3).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		// With stock 0 the count starts at 0, and both stepper buttons are disabled.
		assertEquals("0", text(add, R.id.editText1));
		assertFalse(add.findViewById(R.id.button2).isEnabled());
		assertFalse(add.findViewById(R.id.button3).isEnabled());
		add.findViewById(R.id.button4).performClick();
		// Adding and buying each answer with their own out-of-stock hint.
		assertEquals(detail.getString(R.string.HINT_KC_NULL), toast());
		detail.findViewById(R.id.button4).performClick();
		assertEquals(detail.getString(R.string.HINT_KC_NULL_), toast());
	}

	@Test
	public void addDialogCountStaysWithinOneAndTheStock() {
		signIn();
		GoodDetail detail = detail("7"); // 20 in stock, 79.00 on sale
		detail.findViewById(R.id.button3).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		TextView count = (TextView) add.findViewById(R.id.editText1);
		View minus = add.findViewById(R.id.button2), plus = add.findViewById(R.id.button3);

		plus.performClick();
		assertEquals("2", count.getText().toString());
		// The total follows the count: 2 × 79.00 = 158.00.
		assertEquals("￥158.00", text(add, R.id.textView4));
		minus.performClick();
		assertEquals("1", count.getText().toString());
		// At 1, minus is disabled; at the stock of 20, plus is disabled.
		assertFalse(minus.isEnabled());
		assertTrue(plus.isEnabled());
		count.setText("20");
		assertTrue(minus.isEnabled());
		assertFalse(plus.isEnabled());
		count.setText("19");
		assertTrue(plus.isEnabled());
		// Typing 21 is allowed, but confirming is refused with the maximum of 20.
		count.setText("21");
		add.findViewById(R.id.button4).performClick();
		waitUntil(() -> "库存不足，最多可买20件".equals(toast()));
		count.setText("20");
		add.findViewById(R.id.button4).performClick();
		waitUntil(() -> Integer.valueOf(20).equals(user().cart.get("7")));
	}
}
