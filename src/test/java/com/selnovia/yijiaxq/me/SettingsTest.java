package com.selnovia.yijiaxq.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.ui.Login;
import com.selnovia.yijiaxq.ui.home.message.MyMessage;
import com.selnovia.yijiaxq.ui.me.About;
import com.selnovia.yijiaxq.ui.me.SystemSet;
import com.selnovia.yijiaxq.ui.web.CommonWeb;

import java.io.File;
import java.nio.file.Files;

import org.cj.comm.FileUtils;
import org.junit.Test;

/** The settings screen. */
public class SettingsTest extends MeJobs {

	@Test
	public void openTheHelpContactAboutAndMessagePagesAndClearTheImageCache() throws Exception {
		signIn();
		File cache = new File(FileUtils.IMAGE_CACHE);
		cache.mkdirs();
		// 3000 bytes show as 2.9KB: 3000 / 1024 = 2.93, kept to one decimal.
		Files.write(new File(cache, "a.png").toPath(), new byte[3000]);
		SystemSet set = start(SystemSet.class, fromMe(R.id.button10));
		assertEquals("2.9KB", text(set, org.cj.R.id.textView1));
		click(set, R.id.button4);
		assertEquals("0B", text(set, org.cj.R.id.textView1));
		// Clearing empties the directory itself, not only the label.
		assertEquals(0, cache.list().length);

		// The buttons and the expected targets pair up by index, in the order they are clicked.
		int[] buttons = { R.id.button3, R.id.button6, R.id.button7, R.id.button8 };
		// About and MyMessage get no URL extra; getStringExtra then returns null, which the
		// concatenation prints as "null".
		String[] opened = { CommonWeb.class.getName() + " gg_system_help.html?id=1&", CommonWeb.class.getName() + " gg_contact.html?id=1&",
				About.class.getName() + " null", MyMessage.class.getName() + " null" };
		Intent[] intents = new Intent[buttons.length];
		for (int i = 0; i < buttons.length; i++) {
			click(set, buttons[i]);
			// The intents are kept so that About can be started from the intent the button really
			// built.
			intents[i] = nextStarted(set);
			assertEquals(opened[i], intents[i].getComponent().getClassName() + " " + intents[i].getStringExtra("URL"));
		}
		About about = start(About.class, intents[2]);
		assertEquals("版本 1.0", text(about, R.id.version));
	}

	@Test
	public void checkForAnUpdateThenDownloadIt() {
		// There is no sign-in here: the update check runs without a session.
		SystemSet set = start(SystemSet.class);
		click(set, R.id.button5);
		waitToast(set.getString(R.string.UPGRADE_NO_UPDATE));

		// Once the server reports a version above the app's 1.0, the same button offers an update
		// instead of the no-update toast.
		server.store().upgrade.a.put("version", "1.1");
		click(set, R.id.button5);
		AlertDialog offer = alertShown();
		assertTrue(offer.isShowing());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = nextStarted(set);
		assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive file://" + FileUtils.APK,
				install.getAction() + " " + install.getType() + " " + install.getData());
		// The download writes 1048576 bytes (1024 × 1024) to FileUtils.APK, the same path the
		// install intent points to.
		assertEquals(1048576, new File(FileUtils.APK).length());
	}

	/** Logging out keeps the phone and the address for the next login, and drops the password and the session. */
	@Test
	public void logOutKeepsThePhoneAndTheAddress() {
		signIn();
		SystemSet set = start(SystemSet.class);
		click(set, R.id.button9);
		assertEquals(Login.class.getName(), nextStarted(set).getComponent().getClassName());
		assertTrue(set.isFinishing());
		MyApplication.get().clear(); // read back from storage, as after a restart
		User kept = ((MyApplication) MyApplication.get()).getUsr();
		assertEquals(TEL + " " + COMMUNITY + " 翠苑一区", kept.getTel() + " " + kept.getAddress().getCommunity_id() + " "
				+ kept.getAddress().getCommunity_name());
		assertFalse(((MyApplication) MyApplication.get()).isLogin());
		// The session is stored as an empty string, not removed.
		assertEquals("", Config.getInstance().getSession());
	}
}
