/*
 * Covers phone-and-password login: a success goes to Main or, for an account without addresses, to
 * ProfectInfo. A wrong password shows the server's message, and malformed input is rejected before
 * any request. It also covers re-login when the server no longer knows the session. loggedOut
 * prepares the state the other tests start from, and logIn opens a fresh Login and submits.
 */
package com.selnovia.yijiaxq.account;

import static com.selnovia.yijiaxq.account.GuestCommunityTest.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.JobTestBase;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.ui.Login;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.home.ChangeCommuty;
import com.selnovia.yijiaxq.ui.me.ProfectInfo;

import org.junit.Test;

/** Logging in with phone and password, the checks before it, and logging in again when the session is lost. */
public class LoginTest extends JobTestBase {

	/** A signed-up account (see signIn) whose app has logged out. */
	static void loggedOut() {
		// signIn puts the account and a session on the server; the next two lines wipe the app's
		// side so only the server remembers the user.
		signIn();
		app().setUsr(new User());
		Config.getInstance().setSession("");
	}

	static Login logIn(String tel, String pwd) {
		Login login = start(Login.class);
		((EditText) login.findViewById(R.id.editText1)).setText(tel);
		((EditText) login.findViewById(R.id.editText2)).setText(pwd);
		// btn2 submits the typed phone and password.
		login.findViewById(R.id.btn2).performClick();
		return login;
	}

	@Test
	public void loginOpensMainOrProfectInfoWhenTheAccountHasNoCommunity() {
		loggedOut();
		Login login = logIn(TEL, PWD);
		assertEquals(Main.class.getName(), StartTest.screen(nextStarted(login)));
		assertTrue(login.isFinishing());
		assertEquals(TEL + "/" + PWD + "/" + COMMUNITY,
				app().getUsr().getTel() + "/" + app().getUsr().getPwd() + "/" + app().getUsr().getAddress().getCommunity_id());
		// The session the app now holds must be one the server issued.
		assertTrue(server.store().sessions.containsKey(Config.getInstance().getSession()));

		// With the server-side addresses cleared, the same credentials lead to ProfectInfo instead
		// of Main.
		server.store().users.get("900").addrs.clear();
		assertEquals(ProfectInfo.class.getName(), StartTest.screen(nextStarted(logIn(TEL, PWD))));
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		loggedOut();
		Login login = logIn(TEL, "wrong");
		// This text comes from the server's reply, not from the app's strings.
		waitUntil(() -> "手机号或密码错误".equals(toast()));
		assertFalse(login.isFinishing());
		assertFalse(app().isLogin());
	}

	/** Login.check: a phone must be 11 digits and the password not empty, else nothing is sent. */
	@Test
	public void checkRefusesBadPhonesAndEmptyFields() {
		loggedOut();
		// Each case is phone, password, and the expected string name: empty phone, 10 digits, a
		// letter in the 11th place, then an empty password.
		String[][] cases = { { "", PWD, "PHONE_NOT_RIGHT" }, { "1380000000", PWD, "PHONE_NOT_RIGHT" },
				{ "1380000000a", PWD, "PHONE_NOT_RIGHT" }, { TEL, "", "PW_NOT_NULL" } };
		for (String[] c : cases) {
			Login login = logIn(c[0], c[1]);
			int id = c[2].equals("PW_NOT_NULL") ? R.string.PW_NOT_NULL : R.string.PHONE_NOT_RIGHT;
			assertEquals(login.getString(id), toast());
		}
		// None of the four attempts may have started a screen.
		assertNull(shadowOf(app()).getNextStartedActivity());
		// The empty session is unchanged, so no login reached the server.
		assertEquals("", Config.getInstance().getSession());
	}

	@Test
	public void lostSessionAsksAndLogsInAgainWithTheStoredAccount() {
		signIn();
		// The server does not know "lost", so ChangeCommuty's first request is rejected and the
		// app shows the TIP_outline alert.
		Config.getInstance().setSession("lost");
		start(ChangeCommuty.class);
		AlertDialog dialog = alertShown();
		assertEquals(app().getString(R.string.TIP_outline),
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// Confirming logs in again with the account stored in "USR", which yields a fresh session
		// for user 900 without opening Login.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> server.store().sessions.containsKey(Config.getInstance().getSession()));
		assertEquals("900", server.store().sessions.get(Config.getInstance().getSession()).id);
		assertNull(shadowOf(app()).getNextStartedActivity());
	}
}
