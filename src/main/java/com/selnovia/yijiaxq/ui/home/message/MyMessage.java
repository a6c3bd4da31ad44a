/*
 * Message centre screen with three buttons, each opening one list: button1 the system notices
 * (SysMessage), button2 the platform messages (YijiaMessage), button3 the service conversations
 * (KfMessage). Nothing is returned, and this screen stays below the one it opens.
 */
package com.selnovia.yijiaxq.ui.home.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.ui.Base;

/**
 * Message centre: entries to the system notices, the platform messages and the service
 * conversations.
 */
public class MyMessage extends Base implements View.OnClickListener {

	@SuppressLint("ResourceAsColor")
	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.my_message);
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.button3).setOnClickListener(this);
	}

	@Override
	public int setContentView() {
		return R.layout.activity_home_mymessage;
	}

	@Override
	public void onClick(View v) {
		// Only the three buttons register this listener, so no other id reaches the switch.
		switch (v.getId()) {
		case R.id.button1:
			startActivity(new Intent(this, SysMessage.class));
			break;
		case R.id.button2:
			startActivity(new Intent(this, YijiaMessage.class));
			break;
		case R.id.button3:
			startActivity(new Intent(this, KfMessage.class));
			break;
		}
	}
}
