/*
 * Edits the logged-in user's name. The text box starts out holding the current name. The right
 * button rejects an empty entry with a toast; otherwise it writes the name into the User stored
 * under "USR" in MyApplication and sends ModifySexName. When that reply arrives, the name is
 * written again and the screen closes.
 */
package com.selnovia.yijiaxq.ui.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.EditText;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.usr.ModifySexName;
import com.selnovia.yijiaxq.ui.Base;

import org.cj.http.protocol._IProtocol;

public class ModifyName extends Base {

	@Override
	@SuppressLint("ResourceAsColor")
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.modify_nicheng);
		setRightText(R.string.bt_sure);
		((EditText)findViewById(R.id.editText1)).setText(getUsr().getName());
		
	}

	@Override
	protected void doRightButtonEvent() {
		super.doRightButtonEvent();
		// Only an exactly empty string is rejected; a name made of spaces passes.
		if (((EditText)findViewById(R.id.editText1)).getText().toString().equals("")) {
			showToast(R.string.HINT_NAME);
		}else{
			User user =getUsr();
			user.setName(((EditText)findViewById(R.id.editText1)).getText().toString());
			// The cached User is updated before the request is built, and the request is built
			// from getUsr() again.
			MyApplication.get().set("USR", user);
			LaunchProtocol(new ModifySexName(getUsr()), R.string.wait);
		}
	}
	
	@Override
	public void response(_IProtocol protocol, String data) throws Exception {
		super.response(protocol, data);
		if (protocol instanceof ModifySexName) {
			DefaultResp resp =new DefaultResp();
			// The parsed reply is not read further here; reaching this point counts as success.
			resp.parseResponseData(data);
			User user =getUsr();
			user.setName(((EditText)findViewById(R.id.editText1)).getText().toString());
			MyApplication.get().set("USR", user);
			finish();
		}
	}

	@Override
	public int setContentView() {
		return R.layout.activity_me_modifyname;
	}

}
