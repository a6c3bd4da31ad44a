/*
 * Password change screen: button1 validates the three fields with check() and sends the change,
 * while button2 clears them. On success the new password is written into the cached user, which is
 * saved back under the key USR before the screen closes.
 */
package com.selnovia.yijiaxq.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.usr.UsrPwChangeReq;
import com.selnovia.yijiaxq.ui.Base;

import org.cj.BaseFragmentActivity;
import org.cj.http.core.AsyncHttpResponseHandler;

public class ChangePwd extends Base implements View.OnClickListener{
	EditText editText1;
	EditText editText2;
	EditText editText3;

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.me_sys_changepwd);
		editText1=(EditText) findViewById(R.id.editText1);
		editText2=(EditText) findViewById(R.id.editText2);
		editText3=(EditText) findViewById(R.id.editText3);
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
	}

	@Override
	public int setContentView() {
		return R.layout.activity_me_sys_changepwd;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// UsrPwChangeReq receives the new password first and the current one second.
			if(check())LaunchProtocol(new UsrPwChangeReq(editText2.getText().toString(), editText1.getText().toString()), getResponseHandler(), R.string.wait);
			break;
		case R.id.button2:
			// Clearing only resets the form; nothing is sent.
			editText1.setText("");
			editText2.setText("");
			editText3.setText("");
			break;
		default:
			break;
		}
	}
	/**
	 * Rules are checked in order and the first failure shows its toast: the current password must
	 * match the cached user's, and the new one must differ from it, be non-empty and equal the
	 * confirmation field.
	 */
	boolean check(){
		if(!editText1.getText().toString().equals(getUsr().getPwd())){
			showToast(R.string.OLD_PW_NOT_RIGHT);
			return false;
		}else if(editText2.getText().toString().equals(getUsr().getPwd())){
			showToast(R.string.NEW_PW_EQUAL_OLD);
			return false;
		}else if(TextUtils.isEmpty(editText2.getText().toString())){
			showToast(R.string.NEW_PW_NOT_RIGHT);
			return false;
		}else if(!editText2.getText().toString().equals(editText3.getText().toString())){
			showToast(R.string.PW_NOT_SAME);
			return false;
		}
		return true;
	}
	
	@Override
	public AsyncHttpResponseHandler getResponseHandler(){
		return new BaseFragmentActivity.AsyncResponesHandler(){
			@Override
			public void onParse(String content) throws Exception {
				super.onParse(content);
				DefaultResp resp=new DefaultResp();
				resp.parseResponseData(content);
				// Updating the cached password makes later check() calls compare against the new
				// value.
				User usr=((MyApplication)MyApplication.get()).getUsr();
				usr.setPwd(editText2.getText().toString());
				MyApplication.get().set("USR", usr);
				showToast(R.string.PW_CHANGE_SUCCESS);
				ChangePwd.this.finish();
			}
		};
	}
}
