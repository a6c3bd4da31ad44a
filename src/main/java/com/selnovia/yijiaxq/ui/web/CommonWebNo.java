/*
 * Loads a server page chosen by the caller into a WebView with pull-to-refresh, in the same way as
 * the other two screens in this package. initView sets the activity_web_common layout itself and
 * skips the base initView, so setBack and setTitle are not called here. A progress dialog is built
 * before the first load and again on each pull refresh. onPageFinished dismisses it and ends the
 * refresh animation.
 */
package com.selnovia.yijiaxq.ui.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.util.Utility;
import com.selnovia.yijiaxq.view.BgaRefresh.BGANormalRefreshViewHolder;
import com.selnovia.yijiaxq.view.BgaRefresh.BGARefreshLayout;
import com.selnovia.yijiaxq.view.WebView.CustomWebChromeClient;
import com.selnovia.yijiaxq.view.WebView.CustomWebView;

/**
 * 通用web(滚动条）
 */
public class CommonWebNo extends Base implements BGARefreshLayout.BGARefreshLayoutDelegate {
	WebView view;
	BGARefreshLayout layout;
	String title = "", url = "";

	@SuppressLint({ "ResourceAsColor", "SetJavaScriptEnabled" })
	@Override
	public void initView(Bundle savedInstanceState) {
		// 不调用父类的 initView，直接设置布局
		setContentView(R.layout.activity_web_common);
		this.layout = (BGARefreshLayout) findViewById(R.id.refresh);
		view = (WebView) findViewById(org.cj.R.id.webview);
		title = getIntent().getExtras().getString("TITLE");
		url = getIntent().getExtras().getString("URL");

		layout = (BGARefreshLayout) findViewById(R.id.refresh);
		this.layout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this,
				true));
		layout.setDelegate(this);
		layout.forbidLoadMore();
		// Only logs the value Utility.dip2px returns for 48.0F; nothing else here reads it.
		MyApplication.get().getLogUtil().d(Utility.dip2px(this, 48.0F) + "");
		buildProgressDialog(R.string.wait);

		// 需要显示的网页
		view.setWebViewClient(new HelloWebViewClient());
		view.setWebChromeClient(new CustomWebChromeClient(CommonWebNo.this,
				(CustomWebView) view));
		view.getSettings().setJavaScriptEnabled(true);
		view.requestFocus();
		view.addJavascriptInterface(new JsNotify(this), "YJXQ");
		// The address is the server URL, the fixed manage_h5 path, the URL extra and
		// getWebParams(), joined with no separators.
		view.loadUrl(Config.getInstance().getServer_Url() + "jsp/yijia_h5/manage_h5/"
				+ url + getWebParams());
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(
			BGARefreshLayout refreshLayout) {
		view.reload();
		// The dialog is reopened for the reload and closed again by onPageFinished.
		buildProgressDialog(R.string.wait);
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(
			BGARefreshLayout refreshLayout) {
		return false;
	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// only the server's own pages open here; other links go to the system
			if (openOutside(url)) {
				return true;
			}
			// 链接在当前 WebView 中打开
			view.loadUrl(url);
			// Returning true marks the link as handled, so the WebView runs no default navigation
			// of its own.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			layout.endRefreshing();
			// Closes the dialog opened in initView or by a pull refresh, whichever started this
			// load.
			dismissProgressDialog();
		}

		/**
		 * 出错调用（因断网等）
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}
}
