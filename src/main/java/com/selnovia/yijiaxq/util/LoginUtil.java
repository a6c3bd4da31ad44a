package com.selnovia.yijiaxq.util;

import android.content.Context;
import android.os.Handler;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.User;

/**
 * Logs in to the chat server with the user's chat id; the handler gets what 1 on success and
 * what 0 on failure.
 */
public class LoginUtil {

	public void login(User user, Context ctx, final Handler handler) {
		final String name = user.getIm_id();
		final String pwd = user.getPwd();
		// The caller hears only through the handler: 1 or 0.
		EMChatManager.getInstance().login(name, pwd, new EMCallBack() {

			@Override
			public void onSuccess() {
				MyApplication app = (MyApplication) MyApplication.get();
				// Credentials are kept only after a successful login.
				app.setUserName(name);
				app.setPassword(pwd);
				handler.sendEmptyMessage(1);
			}

			@Override
			public void onError(int code, String message) {
				// Failures are logged with code and message; the handler gets only 0.
				MyApplication.get().getLogUtil().d("chat login failed " + code + " " + message);
				handler.sendEmptyMessage(0);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}
}
