package com.selnovia.yijiaxq.view.WebView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * The app's web view: a WebView with a thin bar at its top showing how far the page has loaded
 * (driven by CustomWebChromeClient).
 */
@SuppressWarnings("deprecation")
public class CustomWebView extends WebView {
	private ProgressBar progressBar;

	public CustomWebView(Context context) {
		super(context);
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/** shows the load progress (0-100); the bar hides at 100 */
	void setLoadProgress(int progress) {
		if (progressBar == null) {
			progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
			int height = (int) (3 * getResources().getDisplayMetrics().density);
			addView(progressBar, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
		}
		progressBar.setProgress(progress);
		progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
	}
}
