/*
 * Checks the web page screens reached from the Me tab and the user protocol screen. CommonWeb
 * loads a page from the server's manage_h5 folder with the session and c_s appended, as page
 * builds it. It also exposes a JsNotify object under the name YJXQ, which the tests call directly
 * as the page's script would. Its WebViewClient sends outside links to ACTION_VIEW and loads
 * server pages in place. UsrProtocol replaces the page with an error view when loading fails.
 */
package com.selnovia.yijiaxq.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.ui.UsrProtocol;
import com.selnovia.yijiaxq.ui.web.CommonWeb;
import com.selnovia.yijiaxq.ui.web.JsNotify;

import org.junit.Test;

/** The join-us and complaint pages of the Me tab, and the page's bridge to the app. */
public class InfoPagesTest extends MeJobs {

	@Test
	public void openJoinUsAndComplainThroughThePageBridge() {
		CommonWeb join = start(CommonWeb.class, fromMe(R.id.button11));
		assertEquals("如何加入我们", text(join, R.id.title));
		assertEquals(page("gg_addin.html?id=1&"), loaded(join));

		CommonWeb complaint = start(CommonWeb.class, fromMe(R.id.button13));
		assertEquals("用户投诉", text(complaint, R.id.title));
		assertEquals(page("gg_toushu.html?id=1&"), loaded(complaint));
		// The shadow keeps the registered JavaScript interface, so the test gets the object the
		// page would reach as YJXQ.
		JsNotify yjxq = (JsNotify) shadowOf((WebView) complaint.findViewById(org.cj.R.id.webview)).getJavascriptInterface("YJXQ");
		// ShowMsgBox shows a toast and leaves the screen open; ReturnBack finishes the screen.
		yjxq.ShowMsgBox("投诉已提交，谢谢您的反馈");
		waitToast("投诉已提交，谢谢您的反馈");
		assertFalse(complaint.isFinishing());
		yjxq.ReturnBack();
		assertTrue(complaint.isFinishing());
	}

	@Test
	public void onlyTheServersPagesOpenInThePage() {
		CommonWeb join = start(CommonWeb.class, fromMe(R.id.button11));
		WebView view = join.findViewById(org.cj.R.id.webview);
		WebViewClient client = shadowOf(view).getWebViewClient();
		// A link outside the server is sent out as an ACTION_VIEW intent, and the WebView keeps
		// the join page loaded.
		client.shouldOverrideUrlLoading(view, "https://example.com/");
		Intent out = nextStarted(join);
		assertEquals(Intent.ACTION_VIEW, out.getAction());
		assertEquals("https://example.com/", out.getDataString());
		assertEquals(page("gg_addin.html?id=1&"), loaded(join));
		// A link under the server's url is loaded in the view as given, without sid and c_s being
		// added.
		client.shouldOverrideUrlLoading(view, server.url() + "jsp/yijia_h5/manage_h5/gg_toushu.html");
		assertEquals(server.url() + "jsp/yijia_h5/manage_h5/gg_toushu.html", loaded(join));
	}

	@Test
	public void protocolPageShowsItsPageOrTheError() {
		UsrProtocol protocol = start(UsrProtocol.class);
		WebView view = protocol.findViewById(org.cj.R.id.webview);
		WebViewClient client = shadowOf(view).getWebViewClient();
		String url = shadowOf(view).getLastLoadedUrl();
		// After onPageFinished the WebView is visible; the error that follows hides it and shows
		// err_view.
		client.onPageFinished(view, url);
		assertEquals(View.VISIBLE, view.getVisibility());
		client.onReceivedError(view, WebViewClient.ERROR_CONNECT, "down", url);
		assertEquals(View.VISIBLE, protocol.findViewById(R.id.err_view).getVisibility());
		assertEquals(View.GONE, view.getVisibility());
	}

	private static String page(String url) {
		// The name's query already ends in "?" or "&", so page("gg_addin.html?id=1&") gives url +
		// "jsp/yijia_h5/manage_h5/gg_addin.html?id=1&sid=" + session + "&c_s=" + c_s.
		return server.url() + "jsp/yijia_h5/manage_h5/" + url + "sid=" + Config.getInstance().getSession() + "&c_s=" + Config.getInstance().getC_S();
	}

	private static String loaded(CommonWeb web) {
		return shadowOf((WebView) web.findViewById(org.cj.R.id.webview)).getLastLoadedUrl();
	}
}
