/*
 * Lets a signed-in user move the account to a new mobile number in two steps. Tapping button2
 * validates the typed number, requests an SMS code for it and starts a MessageVerify countdown
 * that reports through the shared handler, which relabels button2 and re-enables it at the end. A
 * registered SmsBroadcastReceiver can drop a received message straight into the code field.
 * Tapping button1 runs check() and sends the change, and on success the new number is saved into
 * the cached user.
 */
package com.selnovia.yijiaxq.ui.me;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Build;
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
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.base.GetVerifyReq;
import com.selnovia.yijiaxq.http.req.usr.UsrTelChangeReq;
import com.selnovia.yijiaxq.http.resp.base.GetVerifyResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.service.SmsBroadcastReceiver;

import org.cj.BaseFragmentActivity;
import org.cj.comm.FormatUtil;
import org.cj.http.core.AsyncHttpResponseHandler;
import org.cj.message.MessageVerify;

public class ChangePhone extends Base implements View.OnClickListener, TextWatcher {
	EditText editText1;
	TextView editText3;
	TextView editText2;
	Button button2;
	/**
	 * Number the last code was requested for; it stays empty until a code request is sent, which
	 * makes check() reject submission.
	 */
	String phone = "";
	MessageVerify verify;
	String code;
	/**
	 * True while the countdown runs, so onTextChanged cannot re-enable button2 mid-countdown.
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
				// Integer division drops the remainder: a tick carrying "45900" shows 45.
				button2.setText(getString(R.string.tx_get_code,(Long.valueOf((String) msg.obj) / 1000)));
				break;
			// countdown finished
			case 2:
				running = false;
				// View.setAlpha exists only from API 11, so older devices fade the background
				// drawable instead; 255 is fully opaque and 125 about half.
				if(Build.VERSION.SDK_INT>10){
					button2.setAlpha(1);
				}else{
					button2.getBackground().setAlpha(255);
				}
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
		setTitle(R.string.me_sys_info_change_phone);
		setBack();
		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		editText3 = (EditText) findViewById(R.id.editText3);
		button2 = (Button) findViewById(R.id.button2);
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
		editText2.addTextChangedListener(this);
		verify = new MessageVerify();
		verify.init(handler, 120);
		mSMSBroadcastReceiver = new SmsBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(
				Action.ACTION_SMS);
		// Maximum priority places this receiver first among receivers of the same ordered
		// broadcast.
		intentFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(mSMSBroadcastReceiver, intentFilter);
		mSMSBroadcastReceiver
				.setOnReceivedMessageListener(new SmsBroadcastReceiver.MessageListener() {
					public void onReceived(String message) {
						editText3.setText(message);
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown and unregisters the receiver registered in initView, so the
		// registration does not outlive the activity.
		verify.onDestory();
		unregisterReceiver(mSMSBroadcastReceiver);
	}

	@Override
	public int setContentView() {
		return R.layout.activity_me_sys_change_phone;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			if (check()) {
				// UsrTelChangeReq takes the verified number, the typed code and the typed current
				// password, in that order.
				LaunchProtocol(
						new UsrTelChangeReq(phone, editText3.getText()
								.toString(), editText1.getText().toString()),
						getResponseHandler(), R.string.wait);
			}
			break;
		case R.id.button2:
			// Only an all-digit entry of exactly 11 characters is accepted: "12345678901" passes,
			// while a 10-digit or lettered entry gets a toast and no request.
			if (FormatUtil.IsNumber(editText2.getText().toString())
					&& editText2.getText().toString().length() == 11) {
				// Recorded so check() can later confirm the field still holds the number the code
				// went to.
				phone = editText2.getText().toString();
				LaunchProtocol(new GetVerifyReq(phone),
						new BaseFragmentActivity.AsyncResponesHandler() {

							@SuppressLint("NewApi")
							@Override
							public void onParse(String content)
									throws Exception {
								super.onParse(content);
								GetVerifyResp resp = new GetVerifyResp();
								resp.parseResponseData(content);
								code = resp.getVc();
								running=true;
								verify.start();
								if(Build.VERSION.SDK_INT>10){
									button2.setAlpha((float) 0.5);
								}else{
									button2.getBackground().setAlpha(125);
								}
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
	 * Returns at the first failing rule, each with its own toast: the typed current password must
	 * equal the cached user's, the field must still hold the number the code went to, and the
	 * typed code must equal the returned one. Before any code request, phone is empty, so the
	 * second rule stops submission.
	 */
	boolean check() {
		if (!editText1.getText().toString().equals(getUsr().getPwd())) {
			showToast(R.string.OLD_PW_NOT_RIGHT);
			return false;
		} else if (phone.equals("") || !phone.equals(editText2.getText().toString())) {
			showToast(R.string.PHONE_NOT_RIGHT);
			return false;
		} else if (!editText3.getText().toString().equals(code)) {
			showToast(R.string.CODE_NOT_RIGHT);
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
				showToast(R.string.PHONE_MODIFY_SUCCESS);
				// The cached user gets the new number and is written back under the key USR before
				// the screen finishes.
				User usr = getUsr();
				usr.setTel(phone);
				MyApplication.get().set("USR", usr);
				ChangePhone.this.finish();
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
		// An empty number field disables and dims button2; a non-empty one re-enables it only when
		// no countdown is running.
		if (TextUtils.isEmpty(editText2.getText().toString())) {
			button2.setEnabled(false);
			if(Build.VERSION.SDK_INT>10){
				button2.setAlpha((float) 0.5);
			}else{
				button2.getBackground().setAlpha(125);
			}
		} else if (!running) {
			button2.setEnabled(true);
			if(Build.VERSION.SDK_INT>10){
				button2.setAlpha(1);
			}else{
				button2.getBackground().setAlpha(255);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
