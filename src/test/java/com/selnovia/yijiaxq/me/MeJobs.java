package com.selnovia.yijiaxq.me;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.JobTestBase;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.fragment.Me;

import yijia.server.Store;

/** What the tests of the Me tab's jobs share: the way in from the Me tab and a few view helpers. */
abstract class MeJobs extends JobTestBase {

	/** Opens Main, turns to the Me tab, clicks the view given there and returns the screen it starts. */
	static Intent fromMe(int id) {
		Main main = start(Main.class);
		meTab(main).findViewById(id).performClick();
		return nextStarted(main);
	}

	/** Turns Main to the Me tab and returns the tab's view. */
	static View meTab(Main main) {
		((RadioButton) main.findViewById(R.id.radio2)).performClick();
		// The tab switch commits the fragment through the main looper; idling runs it so the Me
		// fragment and its view exist.
		shadowOf(getMainLooper()).idle();
		return ((Me) main.getSupportFragmentManager().findFragmentById(R.id.content)).getView();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Waits until a toast with this text shows. */
	static void waitToast(String text) {
		waitUntil(() -> text.equals(toast()));
	}

	/** The adapter behind a list that may carry header rows. */
	static ListAdapter rows(ListView list) {
		ListAdapter a = list.getAdapter();
		// A list with header rows wraps its adapter; indexes here count data rows only, while
		// performItemClick positions count the header too.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** The view of row i as the list's adapter draws it. */
	static View row(ListView list, int i) {
		// Draws a fresh row view rather than the one on screen.
		return rows(list).getView(i, null, list);
	}

	/** Scrolls the list down as a finger would until its last row shows. */
	static void scrollToEnd(ListView list) {
		// At most 50 half-screen steps, so a list that never reaches its end cannot hang the test.
		for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++)
			list.scrollListBy(list.getHeight() / 2);
	}

	/** Returns a started activity's result to the one that started it. */
	static void returnResult(Activity from, Intent request, Activity picker) {
		// Robolectric delivers no result between activities, so it is passed on with the picker's
		// own code and intent.
		shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** A store row (seed rows, records, points goods) with the attributes given as name, value pairs. */
	static Store.Rec rec(String tag, String... kv) {
		Store.Rec r = new Store.Rec(tag);
		// kv must hold name, value pairs; an odd count throws on the last name.
		for (int i = 0; i < kv.length; i += 2)
			r.put(kv[i], kv[i + 1]);
		return r;
	}
}
