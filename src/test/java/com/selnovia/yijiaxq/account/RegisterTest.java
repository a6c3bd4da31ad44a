/*
 * Registers a new phone through Rigister, opened from Login's title button. The code request
 * starts a 120 s countdown, and an SMS broadcast built by sms() fills in the code. The test also
 * checks the agreement link and the final tip dialog leading to ProfectInfo. Finally it passes
 * Rigister's result code 19 back to Login, which then finishes. A second test checks the
 * phone-length and wrong-code refusals.
 */
package com.selnovia.yijiaxq.account;

import static com.selnovia.yijiaxq.account.GuestCommunityTest.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.JobTestBase;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.ui.Login;
import com.selnovia.yijiaxq.ui.Rigister;
import com.selnovia.yijiaxq.ui.me.ProfectInfo;
import com.selnovia.yijiaxq.ui.web.CommonWeb;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Registering with phone and SMS code, from Login, on to ProfectInfo. */
public class RegisterTest extends JobTestBase {
	/**
	 * No account in the reset store uses this phone, so btn2 creates a new one.
	 */
	static final String PHONE = "13900001111";

	static void text(Rigister r, int id, String text) {
		((EditText) r.findViewById(id)).setText(text);
	}

	/** An incoming SMS as the system broadcasts it: one 3GPP SMS-DELIVER PDU with a UCS-2 body. */
	static Intent sms(String from, String body) {
		// The bytes follow the 3GPP SMS-DELIVER PDU layout, which the system's SMS parsing reads
		// from the "pdus" extra.
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0); // no service centre
		pdu.write(0x04); // SMS-DELIVER
		// The address length counts digits, not bytes.
		pdu.write(from.length());
		// Type of address: unknown number type, telephone numbering plan.
		pdu.write(0x81);
		// An odd digit count is padded with F to fill the last byte.
		String digits = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < digits.length(); i += 2)
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		pdu.write(0); // protocol
		pdu.write(0x08); // UCS-2
		pdu.writeBytes(new byte[] { 0x52, 0x10, 0x21, 0x01, 0x00, 0x00, 0x00 }); // time stamp
		// A UCS-2 body is UTF-16BE, so its length byte counts octets: four characters give 8.
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		pdu.write(text.length);
		pdu.writeBytes(text);
		return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("format", "3gpp")
				.putExtra("pdus", new Object[] { pdu.toByteArray() });
	}

	static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void registerWithTheSmsCodeLogsInAndGoesOnToProfectInfo() throws Exception {
		User guest = new User();
		guest.getAddress().setCommunity_id(COMMUNITY);
		app().setUsr(guest);
		Login login = start(Login.class);
		login.findViewById(org.cj.R.id.right).performClick();
		Intent toRegister = nextStarted(login);
		Rigister r = start(Rigister.class, toRegister);

		text(r, R.id.editText1, PHONE);
		Button getCode = r.findViewById(R.id.btn1);
		getCode.performClick();
		// The code request replies on a background thread; the button disables when the countdown
		// starts.
		waitUntil(() -> !getCode.isEnabled());
		// The first tick already shows 119 seconds.
		assertEquals("119秒后重新获取", getCode.getText().toString());
		r.sendBroadcast(sms("1069000000", "【小区购物】您的验证码是" + server.store().codes.get(PHONE) + "，2分钟内有效。"));
		shadowOf(Looper.getMainLooper()).idle();
		// The app reads the code from the SMS body and types it into editText2.
		assertEquals(server.store().codes.get(PHONE), ((EditText) r.findViewById(R.id.editText2)).getText().toString());
		// Advancing the looper clock by the full 120 s ends the countdown and re-enables the
		// button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
		assertTrue(getCode.isEnabled());
		assertEquals("获取验证码", getCode.getText().toString());

		r.findViewById(R.id.textView8).performClick();
		CommonWeb page = start(CommonWeb.class, nextStarted(r));
		String url = shadowOf((WebView) page.findViewById(org.cj.R.id.webview)).getLastLoadedUrl();
		// The agreement page served at that URL must contain the consent text.
		assertTrue(url, get(url).contains("注册即表示您同意"));

		text(r, R.id.editText3, "654321");
		text(r, R.id.editText4, "654321");
		((CheckBox) r.findViewById(R.id.checkBox1)).setChecked(true);
		r.findViewById(R.id.btn2).performClick();
		// Waiting for button_sure skips any progress dialog shown during the request and catches
		// the tip dialog.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.button_sure) != null);
		Dialog tip = ShadowDialog.getLatestDialog();
		assertEquals(r.getString(R.string.HINT_PROFECT_INFO_TIP),
				((TextView) tip.findViewById(R.id.tip_textView1)).getText().toString());
		tip.findViewById(R.id.button_sure).performClick();
		assertEquals(ProfectInfo.class.getName(), StartTest.screen(nextStarted(r)));
		assertEquals(19, shadowOf(r).getResultCode());
		// Robolectric does not deliver results on its own, so Rigister's code 19 is handed to
		// Login, which finishes on it.
		shadowOf(login).receiveResult(toRegister, 19, null);
		assertTrue(login.isFinishing());

		// The new account is found by phone, since the server assigns its id.
		assertEquals(md5("654321"), server.store().users.values().stream().filter(u -> u.tel.equals(PHONE)).findFirst().get().pwd);
		assertEquals(PHONE + "/654321", app().getUsr().getTel() + "/" + app().getUsr().getPwd());
		assertTrue(app().isLogin());
	}

	/** Rigister's checks: an 11-digit phone before a code is asked for, and the code the server sent. */
	@Test
	public void shortPhoneOrWrongCodeGivesTheAppsMessage() {
		Rigister r = start(Rigister.class);
		text(r, R.id.editText1, "1390000111");
		r.findViewById(R.id.btn1).performClick();
		// A 10-digit phone is refused locally, so the server stores no code.
		assertEquals(r.getString(R.string.PHONE_NOT_RIGHT), toast());
		assertTrue(server.store().codes.isEmpty());

		text(r, R.id.editText1, PHONE);
		r.findViewById(R.id.btn1).performClick();
		waitUntil(() -> !r.findViewById(R.id.btn1).isEnabled());
		// Picks a code certain to differ from the one sent: 111111 if the real code is 000000,
		// otherwise 000000.
		text(r, R.id.editText2, "000000".equals(server.store().codes.get(PHONE)) ? "111111" : "000000");
		text(r, R.id.editText3, "654321");
		text(r, R.id.editText4, "654321");
		((CheckBox) r.findViewById(R.id.checkBox1)).setChecked(true);
		r.findViewById(R.id.btn2).performClick();
		assertEquals(r.getString(R.string.CODE_NOT_RIGHT), toast());
		assertFalse(r.isFinishing());
		// A wrong code creates no account and starts no screen.
		assertTrue(server.store().users.isEmpty());
		assertNull(shadowOf(r).getNextStartedActivity());
	}
}
