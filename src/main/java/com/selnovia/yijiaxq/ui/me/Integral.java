/*
 * Points screen. Each onResume and each successful sign-in fetches the balance with IntegralReq,
 * and response() dispatches on the request type: a balance response fills textView1, while a
 * SignDay response shows a toast and triggers the refetch. The remaining buttons open the exchange
 * screen or web pages, each given a title and a relative URL as extras.
 */
package com.selnovia.yijiaxq.ui.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.usr.IntegralReq;
import com.selnovia.yijiaxq.http.req.usr.SignDay;
import com.selnovia.yijiaxq.http.resp.usr.IntegralResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.web.CommonWeb;
import com.selnovia.yijiaxq.ui.web.CommonWebNo;

import org.cj.http.protocol._IProtocol;

public class Integral extends Base implements View.OnClickListener {

	@SuppressLint("ResourceAsColor")
	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.my_integral);
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.button3).setOnClickListener(this);
		findViewById(R.id.button4).setOnClickListener(this);
		findViewById(R.id.button5).setOnClickListener(this);
		findViewById(R.id.button6).setOnClickListener(this);

	}

	@Override
	public int setContentView() {
		return R.layout.activity_me_integral;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so the balance is refreshed after visiting the
		// exchange or web pages; -1 is passed where other calls pass a wait-message resource.
		LaunchProtocol(new IntegralReq(),-1);
	}
	
	@Override
	public void response(_IProtocol protocol, String content) throws Exception {
		super.response(protocol, content);
		if(protocol instanceof IntegralReq ){
			IntegralResp resp=new IntegralResp();
			resp.parseResponseData(content);
			((TextView)findViewById(org.cj.R.id.textView1)).setText(Html.fromHtml(getString(R.string.tx_jf_,resp.getIntegral())));
		}else if(protocol instanceof SignDay){
			DefaultResp resp=new DefaultResp();
			resp.parseResponseData(content);
			showToast("签到成功!");
			// Refetching here makes the balance reflect the sign-in without leaving the screen.
			LaunchProtocol(new IntegralReq(),-1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			startActivity(new Intent(Integral.this, IntegralExchange.class));
			break;
		case R.id.button2:
			LaunchProtocol(new SignDay(), R.string.wait);
			break;
		case R.id.button3:
			// Buttons 3 and 6 open CommonWeb and buttons 4 and 5 open CommonWebNo, each with its
			// own TITLE and URL extras.
			startActivity(new Intent(Integral.this, CommonWeb.class).putExtra("TITLE", "幸运大转盘").putExtra("URL", "yh_points_xydzp.html?"));
			break;
		case R.id.button4:
			startActivity(new Intent(Integral.this, CommonWebNo.class).putExtra("TITLE", "兑换记录").putExtra("URL", "yh_points_dhjl.html?"));
			break;
		case R.id.button5:
			startActivity(new Intent(Integral.this, CommonWebNo.class).putExtra("TITLE", "获取记录").putExtra("URL", "yh_points_hqjl.html?"));
			break;
		case R.id.button6:
			startActivity(new Intent(Integral.this, CommonWeb.class).putExtra("TITLE", "使用帮助").putExtra("URL", "gg_system_help.html?id=3&"));
			break;
		default:
			break;
		}
	}

}
