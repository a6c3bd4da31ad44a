package com.selnovia.yijiaxq.view.AutoListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;

/**
 * A list with pull-down refresh and paging. A header row sits at position 0, so the rows of the
 * adapter start at position 1. A footer row tells whether more is loading, all is loaded or there
 * is no data. The next page is asked for (onLoad) when the end of the list shows, load-more is on,
 * nothing is loading and the last page given to setResultSize was full.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	/** rows per page the server sends */
	private static final int PAGE_SIZE = 10;
	/**
	 * DONE: header hidden. PULL: header follows the finger below refresh height. RELEASE: pulled
	 * past it. REFRESHING: header held at full height until onRefreshComplete.
	 */
	private static final int DONE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;

	private OnRefreshListener onRefreshListener;
	private OnLoadListener onLoadListener;
	private final LinearLayout header;
	private final TextView tip, lastUpdate, footer;
	private final ProgressBar progress;
	private final int headerHeight;
	private int state = DONE;
	/**
	 * -1 means the drag did not start at the top.
	 */
	private float startY = -1;
	private boolean loadEnable = true;
	private boolean isLoading;
	/** the last page was full, so another may follow */
	private boolean hasMore;

	public AutoListView(Context context) {
		this(context, null);
	}

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// 60dp, e.g. 120px at density 2.
		headerHeight = (int) (60 * density);
		int pad = (int) (10 * density);

		header = new LinearLayout(context);
		header.setOrientation(LinearLayout.HORIZONTAL);
		header.setGravity(Gravity.CENTER);
		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progress.setVisibility(View.GONE);
		header.addView(progress);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		texts.setPadding(pad, 0, 0, 0);
		tip = new TextView(context);
		lastUpdate = new TextView(context);
		lastUpdate.setTextSize(12);
		texts.addView(tip);
		texts.addView(lastUpdate);
		header.addView(texts);
		// Starts at height 0, hidden; dragging changes only this height.
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		// Not selectable, so it takes position 0 and the adapter rows start at 1.
		addHeaderView(header, null, false);

		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(pad, pad, pad, pad);
		// Hidden until setResultSize shows it.
		footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		addFooterView(footer, null, false);

		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	/** turns paging on or off; off hides the footer */
	public void OnLoad(boolean enable) {
		loadEnable = enable;
		if (!enable) {
			setFooter(0);
		}
	}

	/** ends a refresh; harmless when none runs */
	public void onRefreshComplete() {
		lastUpdate.setText(getContext().getString(R.string.lastUpdateTime,
				new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date())));
		setState(DONE);
	}

	public void onLoadComplete() {
		// Must be called after each load, or onLoad never fires again.
		isLoading = false;
	}

	/** the number of rows the last page brought: fewer than a page means all is loaded */
	public void setResultSize(int resultSize) {
		// Updated even with paging off, so turning paging back on uses the latest page. 10 rows
		// shows loading, 7 shows load_full, 0 shows no_data.
		hasMore = resultSize >= PAGE_SIZE;
		if (!loadEnable) {
			return;
		}
		if (resultSize == 0) {
			setFooter(R.string.no_data);
		} else if (hasMore) {
			setFooter(R.string.loading);
		} else {
			setFooter(R.string.load_full);
		}
	}

	private void setFooter(int text) {
		footer.setText(text == 0 ? "" : getContext().getString(text));
		// Text 0 collapses the footer to nothing.
		footer.getLayoutParams().height = text == 0 ? 0 : AbsListView.LayoutParams.WRAP_CONTENT;
		footer.requestLayout();
	}

	private void setHeaderHeight(int height) {
		header.getLayoutParams().height = height;
		header.requestLayout();
	}

	private void setState(int newState) {
		state = newState;
		progress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		switch (state) {
		case PULL:
			tip.setText(R.string.pull_to_refresh);
			break;
		case RELEASE:
			tip.setText(R.string.release_to_refresh);
			break;
		case REFRESHING:
			tip.setText(R.string.refreshing);
			setHeaderHeight(headerHeight);
			break;
		default:
			setHeaderHeight(0);
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Only a drag that begins while position 0 shows can pull the header.
			startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (state == REFRESHING || onRefreshListener == null) {
				break;
			}
			// A drag that began lower starts counting once the list reaches the top.
			if (startY < 0) {
				if (getFirstVisiblePosition() == 0) {
					startY = ev.getY();
				}
				break;
			}
			// Halved: 240px of finger travel gives 120, which at density 2 reaches RELEASE.
			int pull = (int) (ev.getY() - startY) / 2;
			if (pull > 0 && getFirstVisiblePosition() == 0) {
				setHeaderHeight(pull);
				setState(pull >= headerHeight ? RELEASE : PULL);
			} else if (state != DONE) {
				setState(DONE);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a pull past the header height refreshes; a shorter one snaps back.
			if (state == RELEASE) {
				setState(REFRESHING);
				onRefreshListener.onRefresh();
			} else if (state == PULL) {
				setState(DONE);
			}
			startY = -1;
			break;
		}
		// The list still gets every event, so it scrolls as usual.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (loadEnable && hasMore && !isLoading && state != REFRESHING && onLoadListener != null
				&& visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			isLoading = true;
			onLoadListener.onLoad();
		}
	}
}
