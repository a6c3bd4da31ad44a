package com.selnovia.yijiaxq.view.WebView;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the app's web screens: shows the page's load progress on its CustomWebView.
 */
public class CustomWebChromeClient extends WebChromeClient {
	private final Activity activity;
	private final CustomWebView webView;

	public CustomWebChromeClient(Activity activity, CustomWebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (!activity.isFinishing()) {
			webView.setLoadProgress(newProgress);
		}
	}
}
