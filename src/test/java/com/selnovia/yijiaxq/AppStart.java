package com.selnovia.yijiaxq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnovia.yijiaxq.data.CacheDatabase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import yijia.server.Server;

/**
 * Starts the app as Android would: the backend stand-in on the configured port, the application
 * MyApplication, then the launcher activity of the manifest; follows the activities the app itself
 * starts and prints each screen it reaches (its class, title and visible texts, a hint in brackets, and a
 * dialog or toast shown on it). Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	/** How long a screen may take to start the next one (the splash runs 3 s, replies come meanwhile). */
	static final long WAIT_MS = 8000;

	@Test
	public void start() throws Exception {
		Server server = Server.start(Server.PORT);
		try {
			Context app = RuntimeEnvironment.getApplication();
			// Android creates the manifest's providers at start; Robolectric leaves that to the caller.
			Robolectric.setupContentProvider(CacheDatabase.class);
			System.out.println("application: " + app.getClass().getName() + ", backend stand-in at " + server.url());
			Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			// The cap of 10 ends a run where screens keep starting each other.
			for (int screens = 0; next != null && screens < 10; screens++) {
				Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				Activity activity = Robolectric.buildActivity(cls, next).setup().get();
				next = follow(activity);
				print(activity);
			}
			System.out.println(next == null ? "(no further screen started)" : "(stopped after 10 screens)");
		} finally {
			server.stop();
		}
	}

	/** Runs the main looper, its clock going on, until the activity starts another one or the wait ends. */
	static Intent follow(Activity activity) throws InterruptedException {
		// The limit is wall-clock time because server replies come from real background threads,
		// not from the looper's clock.
		long end = System.currentTimeMillis() + WAIT_MS;
		while (System.currentTimeMillis() < end) {
			// Each round also moves the looper's clock 100 ms, so timed steps such as the splash's
			// 3 s run out.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(activity).getNextStartedActivity();
			// An intent without a component names no activity class to build, so waiting goes on.
			if (next != null && next.getComponent() != null)
				return next;
			// Gives background threads real time to deliver their replies.
			Thread.sleep(20);
		}
		return null;
	}

	/**
	 * Both are kept across screens so that a toast or dialog is printed once, on the first screen
	 * where it shows.
	 */
	static int toasts;
	static Dialog dialog;

	static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
		List<String> texts = new ArrayList<>();
		texts(activity.getWindow().getDecorView(), texts);
		System.out.println("   texts: " + texts);
		Dialog d = ShadowDialog.getLatestDialog();
		// A dialog already printed for an earlier screen, or one no longer showing, is not printed
		// again.
		if (d != null && d != dialog && d.isShowing()) {
			List<String> t = new ArrayList<>();
			texts(d.getWindow().getDecorView(), t);
			System.out.println("   dialog: " + t);
		}
		dialog = d;
		if (ShadowToast.shownToastCount() > toasts)
			System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
		toasts = ShadowToast.shownToastCount();
	}

	static void texts(View v, List<String> out) {
		// A hidden view is skipped together with all its children.
		if (!v.isShown())
			return;
		// A hint is printed only when the view has no text.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		else if (v instanceof TextView && ((TextView) v).getHint() != null && ((TextView) v).getHint().length() > 0)
			out.add("(" + ((TextView) v).getHint() + ")");
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
	}
}
