/*
 * Lets the user pick one of two sex options and returns the choice to the caller; nothing is sent
 * to the server here. initView ticks the boxes from the logged-in user's value, "1" for checkBox1
 * and "2" for checkBox2, and leaves both unticked when logged out or empty. A tap on either row
 * ticks the matching box, returns "1" or "2" under the "sex" extra, and finishes.
 */
package com.selnovia.yijiaxq.ui.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.ui.Base;

public class ModifySex extends Base implements View.OnClickListener {

	/**
	 * true means the first option ("1"); it is kept in step with the ticked box.
	 */
	boolean isMan = true;
	@Override
	@SuppressLint("ResourceAsColor")
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.modify_sex);
		findViewById(R.id.layout_1).setOnClickListener(this);
		findViewById(R.id.layout_2).setOnClickListener(this);
		if(isLogin()){
			// A value that is neither "", "1" nor "2" leaves both boxes unticked and sets isMan to
			// false.
			if (!getUsr().getSex().equals("")) {
				isMan = getUsr().getSex().equals("1");
				((CheckBox)findViewById(R.id.checkBox1)).setChecked(getUsr().getSex().equals("1"));
				((CheckBox)findViewById(R.id.checkBox2)).setChecked(getUsr().getSex().equals("2"));
			}else{
				((CheckBox)findViewById(R.id.checkBox1)).setChecked(false);
				((CheckBox)findViewById(R.id.checkBox2)).setChecked(false);
			}
		}else{
			((CheckBox)findViewById(R.id.checkBox1)).setChecked(false);
			((CheckBox)findViewById(R.id.checkBox2)).setChecked(false);
		}
		findViewById(R.id.layout_1).setOnClickListener(this);
		findViewById(R.id.layout_2).setOnClickListener(this);
		
	}

	@Override
	public int setContentView() {
		return R.layout.activity_me_modifysex;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_1:
			isMan = true;
			((CheckBox)findViewById(R.id.checkBox1)).setChecked(isMan);
			((CheckBox)findViewById(R.id.checkBox2)).setChecked(!isMan);
			// The result code is Action.MODIFYSEX rather than RESULT_OK, so the caller has to
			// compare against that constant to read "sex".
			setResult(Action.MODIFYSEX, new Intent().putExtra("sex", "1"));
			finish();
			break;
		case R.id.layout_2:
			isMan = false;
			((CheckBox)findViewById(R.id.checkBox1)).setChecked(isMan);
			((CheckBox)findViewById(R.id.checkBox2)).setChecked(!isMan);
			setResult(Action.MODIFYSEX, new Intent().putExtra("sex", "2"));
			finish();
			break;
		}
	}

}
