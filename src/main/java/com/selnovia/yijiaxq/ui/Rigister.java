/*
 * Runs phone-number registration. An 11-digit number gets an SMS code from the server, and the
 * value in the reply is kept in `code` so that check() can compare it with what the user typed. An
 * SMS broadcast receiver fills the code box automatically, and a MessageVerify countdown sends
 * messages to handler that lock the code button until it ends. Registering chains two requests in
 * response(): the register reply stores the new id and the user under "USR" and calls logIn(), and
 * the login reply stores the returned user and shows the tip dialog that leads to ProfectInfo.
 */
package com.selnovia.yijiaxq.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.http.req.base.GetVerifyReq;
import com.selnovia.yijiaxq.http.req.base.LoginReq;
import com.selnovia.yijiaxq.http.req.base.RegisterReq;
import com.selnovia.yijiaxq.http.resp.base.GetVerifyResp;
import com.selnovia.yijiaxq.http.resp.base.LoginResp;
import com.selnovia.yijiaxq.http.resp.base.RegisterResp;
import com.selnovia.yijiaxq.ui.me.ProfectInfo;
import com.selnovia.yijiaxq.ui.service.SmsBroadcastReceiver;
import com.selnovia.yijiaxq.ui.web.CommonWeb;

import org.cj.BaseFragmentActivity;
import org.cj.comm.FormatUtil;
import org.cj.http.protocol._IProtocol;
import org.cj.message.MessageVerify;

/**
 * 注册
 */
public class Rigister extends  Base implements View.OnClickListener
{
	EditText editText1, editText2, editText3, editText4;// 输入框
	/**
	 * phone is recorded when a code is requested, and check() needs the field to still match it,
	 * so editing the number afterwards means requesting a new code.
	 */
	String phone = "", code = ""; // 运行过程存储手机号验证码
	MessageVerify verify; // 验证类
	User usr = new User(); // 用户信息类
	CheckBox checkBox; // 同意协议checkbox
	Dialog Tipdialog; // 注册成功提示信息
	SmsBroadcastReceiver mSMSBroadcastReceiver;
	/**
	 * Comes from the "FIRST" extra; when true, the title-bar back button and the system back key
	 * both open Main before finishing.
	 */
	boolean isFirst = false;

	@SuppressWarnings("deprecation")
	@SuppressLint("ResourceAsColor")
	@Override
	public void initView(Bundle savedInstanceState)
	{
		super.initView(savedInstanceState);
		setTitle(R.string.rigist);
		usr = getUsr();
		initView(); // 初始化控件
		initDialog(); // 初始化成功提示dialog
		if ((getIntent().hasExtra("FIRST")))
		{
			isFirst = getIntent().getExtras().getBoolean("FIRST");
		}

		// 注册短信监听广播
		mSMSBroadcastReceiver = new SmsBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(
				Action.ACTION_SMS);
		// Highest priority, so this receiver is offered an ordered SMS broadcast before
		// lower-priority receivers.
		intentFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(mSMSBroadcastReceiver, intentFilter);

		// 收到消息后将消息填入输入框
		mSMSBroadcastReceiver
				.setOnReceivedMessageListener(new SmsBroadcastReceiver.MessageListener()
				{

					@Override
					public void onReceived(String message)
					{
						// The whole message text goes into the code box, and check() then compares
						// it with the server's code.
						editText2.setText(message);
					}
				});
		checkBox = (CheckBox) findViewById(R.id.checkBox1);
		findViewById(org.cj.R.id.left).setVisibility(View.VISIBLE);
		findViewById(org.cj.R.id.left).setOnClickListener(this);
		findViewById(R.id.btn1).setOnClickListener(this);
		findViewById(R.id.btn2).setOnClickListener(this);
		findViewById(R.id.textView8).setOnClickListener(this);
	}


	

	// 输入框初始化
	public void initView()
	{
		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		editText3 = (EditText) findViewById(R.id.editText3);
		editText4 = (EditText) findViewById(R.id.editText4);

		verify = new MessageVerify();
		// 120 is passed together with handler, which gets this verifier's tick and end messages
		// below.
		verify.init(handler, 2 * 60);
	}

	// 提示对话框初始化
	public void initDialog()
	{
		Tipdialog = new Dialog(this,R.style.dialog);
		Tipdialog.setCancelable(false);
		Tipdialog.setCanceledOnTouchOutside(false);
		Tipdialog.setContentView(R.layout.dialog_tip_notitle);
		((TextView) Tipdialog.findViewById(R.id.tip_textView1))
				.setText(R.string.HINT_PROFECT_INFO_TIP);
		Tipdialog.findViewById(R.id.button_sure).setOnClickListener(this);
		Tipdialog.findViewById(R.id.button_cancle).setOnClickListener(this);
		// With the cancel button hidden and cancelling disabled, the sure button is the only way
		// out, and it leads to ProfectInfo.
		Tipdialog.findViewById(R.id.button_cancle).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case org.cj.R.id.left :
			if(isFirst)startActivity(new Intent(this, Main.class));
			finish();
			break;
		case R.id.textView8 :
			startActivity(new Intent(this, CommonWeb.class).putExtra("TITLE", "用户协议").putExtra("URL", "gg_user_protocol.html?id=1&"));
			break;
		case R.id.btn1 : // 获取验证码按钮操作
			phone = editText1.getText().toString();

			// Only an all-numeric 11-character entry such as "13800000000" sends a request;
			// anything else just shows a toast.
			if (FormatUtil.IsNumber(editText1.getText().toString())
					&& editText1.getText().toString().length() == 11)
			{
				LaunchProtocol(new GetVerifyReq(phone),
						new BaseFragmentActivity.AsyncResponesHandler()
						{
							@Override
							@SuppressLint("NewApi")
							public void onParse(String data) throws Exception
							{
								super.onParse(data);
								GetVerifyResp r = new GetVerifyResp();
								r.parseResponseData(data);
								// The countdown starts and the button is disabled only after a
								// reply is parsed; the button comes back when handler receives
								// what == 2.
								code = r.getVc();
								verify.start();
								running = true;
								((Button) findViewById(R.id.btn1))
										.setEnabled(false);
							}
						}, R.string.wait);

			} else
			{
				showToast(R.string.PHONE_NOT_RIGHT);
			}
			break;

		case R.id.btn2 : // 注册
			if (check())
				LaunchProtocol(new RegisterReq(usr, editText2.getText()
						.toString()), R.string.wait);
			break;
		case R.id.button_cancle :
			Tipdialog.dismiss();
			startActivity(new Intent(this, Main.class));
			break;
		case R.id.button_sure :
			Tipdialog.dismiss();
			startActivity(new Intent(this, ProfectInfo.class));
			// Tells the calling activity that registration finished before this screen closes.
			setResult(Action.OK);
			finish();
			break;
		}
	}

	// 验证码倒计时
	boolean running;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(new Handler.Callback()
	{

		@Override
		@SuppressLint("NewApi")
		public boolean handleMessage(Message msg)
		{
			// what 1 is a tick whose obj is a String of milliseconds, so "59000" shows 59 on the
			// button; what 2 ends the countdown and restores the button.
			switch (msg.what)
			{
			case 1 :
				((Button) findViewById(R.id.btn1)).setText(getString(
						R.string.tx_get_code,
						Long.valueOf((String) msg.obj) / 1000));
				break;
			case 2:
				running=false;
				((Button) findViewById(R.id.btn1)).setEnabled(true);
				((Button) findViewById(R.id.btn1)).setText(R.string.bt_get_code);
				break;
			}
			// Returning false lets Handler's own handleMessage run after this callback.
			return false;
		}
	});

	// 自动登录
	public void logIn()
	{
		// Reads the user just saved under "USR" by the register branch of response().
		LaunchProtocol(new LoginReq(getUsr().getTel(), getUsr().getPwd(), ""),
				-1);
	}

	// 注册信息校验
	public boolean check()
	{
		// Checks run in order and the first failure shows its toast; if every field passes but the
		// agreement box is unticked, false is returned with no toast.
		boolean flag = false;
		if (phone.equals("")
				|| !phone.equals(editText1.getText().toString()))
		{
			showToast(R.string.PHONE_NOT_RIGHT);
		} else if (!code.equals(editText2.getText().toString()))
		{
			showToast(R.string.CODE_NOT_RIGHT);
		} else if (TextUtils.isEmpty(editText3.getText().toString()))
		{
			showToast(R.string.hint_pwd);
		} else if (TextUtils.isEmpty(editText4.getText().toString()))
		{
			showToast(R.string.hint_con_pwd);
		} else if (!editText3.getText().toString()
				.equals(editText4.getText().toString()))
		{
			showToast(R.string.PW_NOT_SAME);
		} else if (checkBox.isChecked())
		{
			usr.setTel(phone);
			usr.setPwd(editText3.getText().toString());
			flag = true;
		}
		return flag;
	}

	@Override
	public void response(_IProtocol iProtocol, String msg) throws Exception
	{
		super.response(iProtocol, msg);
		if (iProtocol instanceof RegisterReq)
		{
			RegisterResp r = new RegisterResp();
			r.parseResponseData(msg);
			usr.setId(r.getId());
			MyApplication.get().set("USR", usr);
			logIn();
		} else if (iProtocol instanceof LoginReq)
		{
			LoginResp resp = new LoginResp();
			resp.parseResponseData(msg);

			// 保存本地登录信息
			User u = resp.getUsr();
			// Keeps the password of the stored user, so the copy saved under "USR" still has it
			// for later logins.
			u.setPwd(getUsr().getPwd());
			MyApplication.get().set("USR", u);
			Tipdialog.show();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pairs with the registerReceiver call in initView(Bundle).
		unregisterReceiver(mSMSBroadcastReceiver);
	}

	@Override
	public int setContentView()
	{
		return R.layout.activity_rigist;
	}

	@Override
	public void onBackPressed() {
		if(isFirst)startActivity(new Intent(this, Main.class));
		finish();
	}
}
