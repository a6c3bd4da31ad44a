package com.selnovia.yijiaxq.goods;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.JobTestBase;
import com.selnovia.yijiaxq.ui.Main;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Helpers of the goods tests: Home as a signed-in user reaches it, list clicks, started screens. */
public abstract class GoodsTestBase extends JobTestBase {

	/** Main with a signed-in user, once Home shows its lists and the banner. */
	static Main home() {
		signIn();
		Main main = start(Main.class);
		// The grid and the banner fill from separate replies, and tests read both.
		waitUntil(() -> list(main, R.id.gridView3).getCount() > 0 && ((ViewPager) main.findViewById(R.id.pager)).getAdapter() != null);
		return main;
	}

	static AdapterView<?> list(Activity a, int id) {
		return (AdapterView<?>) a.findViewById(id);
	}

	static void click(AdapterView<?> list, int position) {
		// A fresh row built with no convertView is passed, with position as given and id 0.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	/**
	 * The next activity the app starts, from any screen (Home's fragment and adapters start theirs
	 * through the host). Taken once: waitUntil checks its condition again at the end.
	 */
	static Intent started() {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns; the next[0] != null check keeps
		// the final re-check from taking another one.
		waitUntil(() -> next[0] != null || (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// The body is read whole and decoded as UTF-8.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
