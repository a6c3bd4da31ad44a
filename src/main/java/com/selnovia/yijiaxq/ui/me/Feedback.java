/*
 * Feedback screen: tapping button1 sends the text of the single field as a FeedbackReq, and a
 * parsed success response shows a toast and closes the screen.
 */
package com.selnovia.yijiaxq.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.base.FeedbackReq;
import com.selnovia.yijiaxq.ui.Base;

import org.cj.BaseFragmentActivity;
import org.cj.http.core.AsyncHttpResponseHandler;

public class Feedback extends Base implements View.OnClickListener {
	EditText editText;
	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.me_sys_feedback);
		editText=(EditText) findViewById(R.id.editText1);
		findViewById(R.id.button1).setOnClickListener(this);
	}
	@Override
	public int setContentView() {
		return R.layout.activity_me_sys_feedback;
	}
	@Override
	public void onClick(View v) {
		// No id test is needed because button1 is the only view given this listener; the text is
		// sent as typed, with no emptiness check.
		LaunchProtocol(new FeedbackReq(editText.getText().toString()),getResponseHandler(),R.string.wait);
	}
	
	@Override
	public AsyncHttpResponseHandler getResponseHandler(){
		return new BaseFragmentActivity.AsyncResponesHandler(){
			@Override
			public void onParse(String content) throws Exception {
				super.onParse(content);
				DefaultResp resp=new DefaultResp();
				resp.parseResponseData(content);
				showToast(R.string.SUBMIT_SUCCESS);
				Feedback.this.finish();
			}
		};
	}
}
