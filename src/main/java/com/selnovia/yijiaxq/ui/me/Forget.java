/*
 * Resets a forgotten password through an SMS code. button2 requests a code for the number in
 * editText1 and starts a MessageVerify countdown that reports through the shared handler, which
 * relabels button2 and re-enables it when done; an SmsBroadcastReceiver can fill the code field
 * directly. button1 runs check() on the number, the code and the new password pair, then sends
 * FindPwdBackReq and closes the screen on success.
 */
package com.selnovia.yijiaxq.ui.me;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.base.GetVerifyReq;
import com.selnovia.yijiaxq.http.req.usr.FindPwdBackReq;
import com.selnovia.yijiaxq.http.resp.base.GetVerifyResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.service.SmsBroadcastReceiver;

import org.cj.BaseFragmentActivity;
import org.cj.comm.FormatUtil;
import org.cj.http.core.AsyncHttpResponseHandler;
import org.cj.message.MessageVerify;

public class Forget extends Base implements TextWatcher, View.OnClickListener {
	EditText editText1;
	/**
	 * editText2 receives the SMS code and editText3 the new password, as check() and the request
	 * read them; editText4 is the confirmation.
	 */
	TextView editText2, editText3;
	EditText editText4;
	Button button1, button2;
	String phone = "";
	MessageVerify verify;
	String code;
	/**
	 * Set while the countdown runs so typing in the number field cannot re-enable button2.
	 */
	boolean running;
	SmsBroadcastReceiver mSMSBroadcastReceiver;
	Handler handler = new Handler(new Handler.Callback() {

		@SuppressLint("NewApi")
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// countdown tick, obj holds the remaining milliseconds
			case 1:
				// Whole seconds by integer division: "119500" yields 119.
				button2.setText(getString(R.string.tx_get_code,
						(Long.valueOf((String) msg.obj) / 1000)));
				break;
			// countdown finished
			case 2:
				running = false;
				button2.setEnabled(true);
				button2.setText(R.string.bt_get_code);
				break;
			default:
				break;
			}
			return false;
		}
	});

	@SuppressLint("NewApi")
	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setTitle(R.string.usr_forget);
		setBack();
		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (TextView) findViewById(R.id.editText2);
		editText3 = (TextView) findViewById(R.id.editText3);
		editText4 = (EditText) findViewById(R.id.editText4);
		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		editText1.addTextChangedListener(this);
		verify = new MessageVerify();
		verify.init(handler, 120);
		mSMSBroadcastReceiver = new SmsBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(
				Action.ACTION_SMS);
		// Maximum priority puts this receiver first among receivers of the same ordered broadcast.
		intentFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(mSMSBroadcastReceiver, intentFilter);
		mSMSBroadcastReceiver
				.setOnReceivedMessageListener(new SmsBroadcastReceiver.MessageListener() {
					public void onReceived(String message) {
						editText2.setText(message);
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the countdown and unregisters the receiver from initView, pairing with its
		// registration.
		verify.onDestory();
		unregisterReceiver(mSMSBroadcastReceiver);
	}

	@Override
	public int setContentView() {
		return R.layout.activity_forget;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			if (check()) {
				// FindPwdBackReq gets the new password, the typed code and the number the code was
				// requested for.
				LaunchProtocol(new FindPwdBackReq(editText3.getText()
						.toString(), editText2.getText().toString(), phone),
						getResponseHandler(), R.string.wait);
			}
			break;
		case R.id.button2:
			// The number is recorded before the format test, so it is stored even when the test
			// then rejects it.
			phone = editText1.getText().toString();
			// Requires exactly 11 characters, all digits.
			if (FormatUtil.IsNumber(editText1.getText().toString())
					&& editText1.getText().toString().length() == 11) {
				LaunchProtocol(new GetVerifyReq(phone),
						new BaseFragmentActivity.AsyncResponesHandler() {

							@SuppressLint("NewApi")
							@Override
							public void onParse(String content)
									throws Exception {
								super.onParse(content);
								GetVerifyResp resp = new GetVerifyResp();
								resp.parseResponseData(content);
								// Kept for the local comparison in check().
								code = resp.getVc();
								verify.start();
								running = true;
								button2.setEnabled(false);
							}
						}, R.string.wait);
			} else
				showToast(R.string.PHONE_NOT_RIGHT);
			break;

		default:
			break;
		}
	}

	/**
	 * Stops at the first failing rule with its toast: a number must have been recorded and still
	 * match the field, the code must equal the returned one, and the new password must be
	 * non-empty and equal the confirmation. With no code requested, code is null and equals()
	 * fails.
	 */
	boolean check() {
		if (phone.equals("") || !phone.equals(editText1.getText().toString())) {
			showToast(R.string.PHONE_NOT_RIGHT);
			return false;
		} else if (!editText2.getText().toString().equals(code)) {
			showToast(R.string.CODE_NOT_RIGHT);
			return false;
		} else if (TextUtils.isEmpty(editText3.getText().toString())) {
			showToast(R.string.NEW_PW_NOT_RIGHT);
			return false;
		} else if (!editText3.getText().toString()
				.equals(editText4.getText().toString())) {
			showToast(R.string.PW_NOT_SAME);
			return false;
		}
		return true;
	}

	@Override
	public AsyncHttpResponseHandler getResponseHandler() {
		return new BaseFragmentActivity.AsyncResponesHandler() {
			@Override
			public void onParse(String content) throws Exception {
				super.onParse(content);
				DefaultResp resp = new DefaultResp();
				resp.parseResponseData(content);
				showToast(R.string.PW_RESET_SUCCESS);
				Forget.this.finish();
			}

		};
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@SuppressLint("NewApi")
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An empty number field disables button2; otherwise it is enabled unless a countdown is
		// running.
		if (TextUtils.isEmpty(editText1.getText().toString())) {
			button2.setEnabled(false);
		} else if (!running) {
			button2.setEnabled(true);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
