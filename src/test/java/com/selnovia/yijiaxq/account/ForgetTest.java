/*
 * Resets the password of the signIn() account through Forget, reached from Login's btn1. The test
 * reads the SMS code straight from the server's store, sets a new password, then logs in with it
 * to prove the server accepted the change.
 */
package com.selnovia.yijiaxq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.JobTestBase;
import com.selnovia.yijiaxq.ui.Login;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.me.Forget;

import org.junit.Test;

/** A forgotten password is reset with an SMS code, and the new one logs in. */
public class ForgetTest extends JobTestBase {

	@Test
	public void resetPasswordWithTheSmsCodeThenLogInWithIt() {
		LoginTest.loggedOut();
		Login login = start(Login.class);
		login.findViewById(R.id.btn1).performClick();
		Forget forget = start(Forget.class, nextStarted(login));
		((TextView) forget.findViewById(R.id.editText1)).setText(TEL);
		forget.findViewById(R.id.button2).performClick();
		// The code request runs off the main thread, so the test waits both for the server to
		// store a code and for button2 to disable while its countdown runs.
		waitUntil(() -> server.store().codes.containsKey(TEL) && !forget.findViewById(R.id.button2).isEnabled());
		((TextView) forget.findViewById(R.id.editText2)).setText(server.store().codes.get(TEL));
		((TextView) forget.findViewById(R.id.editText3)).setText("abcdef");
		((TextView) forget.findViewById(R.id.editText4)).setText("abcdef");
		forget.findViewById(R.id.button1).performClick();
		waitUntil(forget::isFinishing);
		// The success toast appears only after Forget finishes, which is why the wait on
		// isFinishing comes first.
		assertEquals(forget.getString(R.string.PW_RESET_SUCCESS), toast());
		// The server keeps passwords as MD5 hex, so it is compared against the hash of the new
		// one.
		assertEquals(md5("abcdef"), server.store().users.get("900").pwd);

		// Reaching Main shows the server accepts the new password.
		assertEquals(Main.class.getName(), StartTest.screen(nextStarted(LoginTest.logIn(TEL, "abcdef"))));
		assertTrue(GuestCommunityTest.app().isLogin());
	}
}
