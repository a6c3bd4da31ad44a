/*
 * A Base activity that shows R.layout.activity_order_refund with a back button and the refund_app
 * title. Its empty-state button opens Main and finishes this screen, so the screen does not stay
 * on the back stack.
 */
package com.selnovia.yijiaxq.ui.me.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.Main;

public class Refund extends Base implements View.OnClickListener{
	
	@SuppressLint("ResourceAsColor")
	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack() ;
		setTitle(R.string.refund_app) ;
		findViewById(R.id.empty_btn_layout).setOnClickListener(this) ;
	}
	
	@Override
	public int setContentView() {
		return R.layout.activity_order_refund ;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.empty_btn_layout:
			startActivity(new Intent(this, Main.class)) ; 
			finish() ;
			break;
		}
	}
}
