/*
 * Walks three account jobs from the Me screens through to the server's store: changing the phone
 * number, changing the password and sending feedback. Each test signs in, opens a screen with
 * start, follows the started intent to the next screen and types into its fields before clicking.
 * Each job is tried first with a wrong or empty input that must be refused with a toast, and then
 * with a valid one. After that the store, the user cached in MyApplication and, for the password,
 * a fresh login are checked.
 */
package com.selnovia.yijiaxq.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.ui.Login;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.me.ChangePhone;
import com.selnovia.yijiaxq.ui.me.ChangePwd;
import com.selnovia.yijiaxq.ui.me.Feedback;
import com.selnovia.yijiaxq.ui.me.PersonalInfo;
import com.selnovia.yijiaxq.ui.me.SystemSet;

import org.junit.Test;

/** Change the phone, change the password, send feedback. */
public class AccountTest extends MeJobs {

	@Test
	public void changeThePhoneWithAnSmsCode() {
		signIn();
		PersonalInfo info = start(PersonalInfo.class);
		click(info, R.id.button4);
		ChangePhone change = start(ChangePhone.class, nextStarted(info));
		type(change, R.id.editText1, PWD);
		type(change, R.id.editText2, "13900000009");
		click(change, R.id.button2);
		// button2 turning disabled marks that the SMS code request went out; only after that does
		// the store hold a code for the new number.
		waitUntil(() -> !change.findViewById(R.id.button2).isEnabled());
		String code = server.store().codes.get("13900000009");

		// Picks a code that differs from the real one: if the store issued 000000 the wrong guess
		// is 111111, otherwise it is 000000.
		type(change, R.id.editText3, code.equals("000000") ? "111111" : "000000");
		click(change, R.id.button1);
		assertEquals(change.getString(R.string.CODE_NOT_RIGHT), toast());

		type(change, R.id.editText3, code);
		click(change, R.id.button1);
		waitUntil(change::isFinishing);
		assertEquals(change.getString(R.string.PHONE_MODIFY_SUCCESS), toast());
		assertEquals("13900000009", user().tel);
		// Both the server record and the user object held by MyApplication must carry the new
		// number.
		assertEquals("13900000009", ((MyApplication) MyApplication.get()).getUsr().getTel());
	}

	@Test
	public void changeThePasswordThenLogInWithTheNewOne() {
		signIn();
		SystemSet set = start(SystemSet.class);
		click(set, R.id.button1);
		ChangePwd change = start(ChangePwd.class, nextStarted(set));
		// The toast check below relies on 000000 not being PWD, the current password.
		type(change, R.id.editText1, "000000");
		type(change, R.id.editText2, "654321");
		type(change, R.id.editText3, "654321");
		click(change, R.id.button1);
		assertEquals(change.getString(R.string.OLD_PW_NOT_RIGHT), toast());

		type(change, R.id.editText1, PWD);
		click(change, R.id.button1);
		waitUntil(change::isFinishing);
		assertEquals(change.getString(R.string.PW_CHANGE_SUCCESS), toast());
		// The store keeps the password as an MD5 digest, so the comparison hashes the new password
		// the same way.
		assertEquals(md5("654321"), user().pwd);

		// Clearing the session logs the app out, so the login below must succeed with the new
		// password to get a non-empty session.
		Config.getInstance().setSession("");
		Login login = start(Login.class);
		type(login, R.id.editText1, TEL);
		type(login, R.id.editText2, "654321");
		click(login, R.id.btn2);
		Intent main = nextStarted(login);
		assertEquals(Main.class.getName(), main.getComponent().getClassName());
		assertFalse(Config.getInstance().getSession().isEmpty());
	}

	@Test
	public void sendFeedbackButNotAnEmptyOne() {
		signIn();
		SystemSet set = start(SystemSet.class);
		click(set, R.id.button2);
		Feedback feedback = start(Feedback.class, nextStarted(set));
		click(feedback, R.id.button1);
		// The empty submission ends in this toast and leaves the store's feedback list empty.
		waitUntil(() -> "请填写反馈内容".equals(toast()));
		assertEquals(0, server.store().feedback.size());

		type(feedback, R.id.editText1, "希望晚上也能送货");
		click(feedback, R.id.button1);
		waitUntil(feedback::isFinishing);
		assertEquals(feedback.getString(R.string.SUBMIT_SUCCESS), toast());
		assertEquals(1, server.store().feedback.size());
		// Joins user_id and text into one string so that a single assertion checks both the sender
		// and the typed text.
		assertEquals("900 希望晚上也能送货", server.store().feedback.get(0).get("user_id") + " " + server.store().feedback.get(0).text);
	}
}
