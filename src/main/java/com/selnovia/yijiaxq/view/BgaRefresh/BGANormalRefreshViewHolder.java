package com.selnovia.yijiaxq.view.BgaRefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;

/**
 * The header (pull / release / refreshing) and the loading-more footer that a BGARefreshLayout
 * shows. isLoadingMoreEnabled false means the layout never loads more.
 */
public class BGANormalRefreshViewHolder {
	private final Context context;
	private final boolean loadingMoreEnabled;
	private final int refreshHeight;
	private LinearLayout header;
	private TextView headerText;
	private ProgressBar headerProgress;
	private LinearLayout footer;

	public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
		this.context = context;
		this.loadingMoreEnabled = isLoadingMoreEnabled;
		// 60dp, e.g. 120px at density 2.
		this.refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	boolean isLoadingMoreEnabled() {
		return loadingMoreEnabled;
	}

	/** height of the header while refreshing; a pull past it starts a refresh */
	int getRefreshHeight() {
		return refreshHeight;
	}

	View getRefreshHeaderView() {
		// Built once. changeToPull, changeToRelease and changeToRefreshing use the fields set
		// here, so this must run first.
		if (header == null) {
			header = row();
			headerProgress = (ProgressBar) header.getChildAt(0);
			headerText = (TextView) header.getChildAt(1);
		}
		return header;
	}

	View getLoadMoreFooterView() {
		if (footer == null) {
			// The footer's wheel stays visible and its text never changes.
			footer = row();
			((TextView) footer.getChildAt(1)).setText(R.string.loading);
		}
		return footer;
	}

	void changeToPull() {
		headerProgress.setVisibility(View.GONE);
		headerText.setText(R.string.pull_to_refresh);
	}

	void changeToRelease() {
		headerProgress.setVisibility(View.GONE);
		headerText.setText(R.string.release_to_refresh);
	}

	void changeToRefreshing() {
		headerProgress.setVisibility(View.VISIBLE);
		headerText.setText(R.string.refreshing);
	}

	/** a progress wheel and a text, centred */
	private LinearLayout row() {
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER);
		// Both header and footer are at least one refresh height tall.
		row.setMinimumHeight(refreshHeight);
		row.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
		TextView text = new TextView(context);
		// A sixth of 60dp is 10dp, 20px at density 2.
		int pad = refreshHeight / 6;
		text.setPadding(pad, 0, 0, 0);
		row.addView(text);
		return row;
	}
}
