/*
 * Shows the user agreement page from the server in a WebView with JavaScript enabled and a
 * JsNotify bridge named "YJXQ", inside a pull-to-refresh layout whose pull reloads the page.
 * onReceivedError sets a flag that onPageFinished reads to show either the error view or the page,
 * and the back key walks the WebView history before leaving.
 */
package com.selnovia.yijiaxq.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.ui.web.JsNotify;
import com.selnovia.yijiaxq.view.BgaRefresh.BGANormalRefreshViewHolder;
import com.selnovia.yijiaxq.view.BgaRefresh.BGARefreshLayout;
import com.selnovia.yijiaxq.view.WebView.CustomWebChromeClient;
import com.selnovia.yijiaxq.view.WebView.CustomWebView;

public class UsrProtocol extends Base  implements BGARefreshLayout.BGARefreshLayoutDelegate
{
	WebView view;
	/**
	 * Set by onReceivedError and cleared at the end of each onPageFinished, so every load starts
	 * as a success.
	 */
	boolean mIsError = false;
	View errView;
	BGARefreshLayout layout ;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setTitle(R.string.usr_protocol);
		setBack();
		layout = (BGARefreshLayout) findViewById(R.id.refresh);
		view = (WebView) findViewById(org.cj.R.id.webview);
		errView = findViewById(R.id.err_view);
		view.setWebViewClient(new HelloWebViewClient());
		view.setWebChromeClient(new CustomWebChromeClient(UsrProtocol.this, (CustomWebView) view));
		view.getSettings().setJavaScriptEnabled(true);
		view.requestFocus();
		view.addJavascriptInterface(new JsNotify(this), "YJXQ");
		view.loadUrl(Config.getInstance().getServer_Url() + "jsp/yijia_h5/manage_h5/"
				+ "gg_user_protocol.html?id=1");

		layout = (BGARefreshLayout) findViewById(R.id.refresh);
		layout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
		layout.setDelegate(this);
		// Only pull-down refresh is used; the load-more callback also returns false.
		layout.forbidLoadMore();
	}

	@Override
	public int setContentView() 
	{
		return R.layout.activity_protocol;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Without history the default handling runs, which leaves the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && view.canGoBack()) {
			view.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// only the server's own pages open here; other links go to the system
			if (openOutside(url)) {
				return true;
			}
			// Returning true after loading the URL here keeps the navigation inside this WebView.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Stops the refresh indicator whether the load succeeded or failed.
			layout.endRefreshing();

			if (!mIsError)
			{
				errView.setVisibility(View.GONE);
				view.setVisibility(View.VISIBLE);
			} else
			{
				errView.setVisibility(View.VISIBLE);
				view.setVisibility(View.GONE);
			}

			mIsError = false;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) 
		{
			mIsError = true;
			errView.setVisibility(View.VISIBLE);
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout arg0) {
		// The reload ends in onPageFinished, which stops the refresh indicator.
		view.reload();
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout arg0) {
		return false;
	}
}
