package com.selnovia.yijiaxq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.selnovia.yijiaxq.JobTestBase;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.data.DataUtil;
import com.selnovia.yijiaxq.ui.Loading;
import com.selnovia.yijiaxq.ui.Login;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.home.CommunityFirst;

import java.io.File;
import java.time.Duration;

import org.cj.comm.FileUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher screen caches the cities, asks for an upgrade and opens the screen the stored user needs. */
public class StartTest extends JobTestBase {

	/** Starts the launcher screen and runs its 3 s splash. */
	static Loading launch() {
		Loading loading = start(Loading.class);
		// The wait is 3100 ms rather than 3000 so the splash's delayed step is surely past its due
		// time when the looper idles.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		return loading;
	}

	static String screen(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void startOpensTheScreenTheStoredUserNeeds() {
		Loading loading = launch();
		assertEquals(CommunityFirst.class.getName(), screen(nextStarted(loading)));
		// The cities reach the cache in the background, after the next screen has already been
		// chosen, so the test waits for both rows.
		waitUntil(() -> DataUtil.query(loading).size() == 2);

		User guest = new User();
		guest.getAddress().setCommunity_id(COMMUNITY);
		// A guest who only has a community id, stored under "USR", goes straight to Main.
		MyApplication.get().set("USR", guest);
		assertEquals(Main.class.getName(), screen(nextStarted(launch())));

		signIn();
		// With the session emptied, the launcher signs in again with the stored password and
		// stores the new session the server now knows.
		Config.getInstance().setSession("");
		assertEquals(Main.class.getName(), screen(nextStarted(launch())));
		assertTrue(server.store().sessions.containsKey(Config.getInstance().getSession()));
		assertEquals(PWD, ((MyApplication) MyApplication.get()).getUsr().getPwd());

		// A password changed on the server makes the stored one fail, so the launcher opens Login
		// with TOLOG set to 170.
		server.store().users.get("900").pwd = md5("other");
		Intent login = nextStarted(launch());
		assertEquals(Login.class.getName(), screen(login));
		assertEquals(170, login.getIntExtra("TOLOG", 0));
	}

	@Test
	public void aFailedCityListLeavesTheNextScreenToTheUpgradeCheck() {
		server.store().cities.add(null); // the city list fails on the server
		Loading loading = launch();
		waitUntil(() -> toast() != null); // its error
		assertEquals(CommunityFirst.class.getName(), screen(nextStarted(loading)));
		// After a failed city list, CommunityFirst is the only screen started.
		assertNull(shadowOf(loading).getNextStartedActivity());
	}

	@Test
	public void upgradeNowDownloadsTheApkAndLaterGoesOn() {
		server.store().upgrade.a.put("version", "1.1");
		Loading loading = launch();
		AlertDialog offer = alertShown();
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(CommunityFirst.class.getName(), screen(nextStarted(loading)));

		server.store().upgrade.a.put("mode", "2");
		// The reset makes alertShown find the new offer rather than the first launch's dialog.
		ShadowAlertDialog.reset();
		loading = launch();
		offer = alertShown();
		// In mode "2" the offer has no visible Later button, so installing is the only way on.
		assertTrue(offer.getButton(DialogInterface.BUTTON_NEGATIVE) == null
				|| !offer.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = nextStarted(loading);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file at FileUtils.APK must be complete: 1048576 bytes.
		assertEquals(1048576, new File(FileUtils.APK).length());
		// Once the install is handed off, the launcher finishes without opening another screen.
		assertTrue(loading.isFinishing());
		assertNull(shadowOf(loading).getNextStartedActivity());
	}
}
