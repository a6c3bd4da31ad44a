/*
 * Settings screen. It routes the password and feedback entries to Login when no one is logged in,
 * opens the help and contact web pages, clears the image cache and shows its size, checks for
 * upgrades, and logs out. The upgrade check sends UpgradeReq, and the handler stores the returned
 * DownLoadInfo in mInfo. Recode 0 shows a toast, while 1 and 2 open the updateApk dialog.
 * Accepting that dialog starts an AppUpgrade download with this activity as its listener, so
 * onComplete opens the package installer on FileUtils.APK and finishes the whole application.
 * Logging out keeps only the phone and address in the stored user.
 */
package com.selnovia.yijiaxq.ui.me;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Address;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.req.base.UpgradeReq;
import com.selnovia.yijiaxq.http.resp.base.UpgradeResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.Login;
import com.selnovia.yijiaxq.ui.home.message.MyMessage;
import com.selnovia.yijiaxq.ui.web.CommonWeb;
import com.selnovia.yijiaxq.util.Utility;
import com.selnovia.yijiaxq.util.upgrade.AppUpgrade;
import com.selnovia.yijiaxq.util.upgrade.DownLoadInfo;

import org.cj.BaseFragmentActivity;
import org.cj.comm.FileUtils;
import org.cj.http.core.AsyncHttpResponseHandler;

public class SystemSet extends Base implements View.OnClickListener, AppUpgrade.AppUpgradeListener {

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setTitle(R.string.set);
		setBack();
		findViewById(com.dorrotia.www.yijiaxiaoqu.R.id.button1).setOnClickListener(this);
		findViewById(com.dorrotia.www.yijiaxiaoqu.R.id.button2).setOnClickListener(this);
		findViewById(com.dorrotia.www.yijiaxiaoqu.R.id.button3).setOnClickListener(this);
		findViewById(com.dorrotia.www.yijiaxiaoqu.R.id.button4).setOnClickListener(this);
		findViewById(com.dorrotia.www.yijiaxiaoqu.R.id.button5).setOnClickListener(this);
		findViewById(com.dorrotia.www.yijiaxiaoqu.R.id.button6).setOnClickListener(this);
		findViewById(com.dorrotia.www.yijiaxiaoqu.R.id.button7).setOnClickListener(this);
		findViewById(com.dorrotia.www.yijiaxiaoqu.R.id.button8).setOnClickListener(this);
		findViewById(com.dorrotia.www.yijiaxiaoqu.R.id.button9).setOnClickListener(this);
		// The logout entry is shown only when a user is logged in; its visibility is set once per
		// initView.
		findViewById(com.dorrotia.www.yijiaxiaoqu.R.id.button9).setVisibility(isLogin()?View.VISIBLE:View.GONE);
		((TextView) findViewById(org.cj.R.id.textView1)).setText(FileUtils.FileSizeUtil
				.getAutoFileOrFilesSize(FileUtils.IMAGE_CACHE));
	}

	@Override
	public int setContentView() {
		return com.dorrotia.www.yijiaxiaoqu.R.layout.activity_me_sys;
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		// Login state is read on every click, so a login made in another screen is picked up here.
		boolean isLogin = ((MyApplication) MyApplication.get()).isLogin();
		switch (v.getId()) {
		case com.dorrotia.www.yijiaxiaoqu.R.id.button1:
			startActivity(new Intent(this, isLogin ? ChangePwd.class : Login.class));
			break;
		case com.dorrotia.www.yijiaxiaoqu.R.id.button2:
			startActivity(new Intent(this, isLogin ? Feedback.class : Login.class));
			break;
		case com.dorrotia.www.yijiaxiaoqu.R.id.button3:
			startActivity(new Intent(this, CommonWeb.class)
					.putExtra("TITLE", "使用帮助").putExtra("URL",
							"gg_system_help.html?id=1&"));
			break;
		case com.dorrotia.www.yijiaxiaoqu.R.id.button4:
			// After the reset, the size label is recomputed from the same cache directory.
			FileUtils.resetCache();
			((TextView) findViewById(org.cj.R.id.textView1))
					.setText(FileUtils.FileSizeUtil
							.getAutoFileOrFilesSize(FileUtils.IMAGE_CACHE));
			break;
		case com.dorrotia.www.yijiaxiaoqu.R.id.button5:
			LaunchProtocol(new UpgradeReq(), getResponseHandler(),
					com.dorrotia.www.yijiaxiaoqu.R.string.wait);
			break;
		case com.dorrotia.www.yijiaxiaoqu.R.id.button6:
			startActivity(new Intent(this, CommonWeb.class)
					.putExtra("TITLE", "联系我们").putExtra("URL",
							"gg_contact.html?id=1&"));
			break;
		case com.dorrotia.www.yijiaxiaoqu.R.id.button7:
			startActivity(new Intent(this, About.class));
			break;
		case com.dorrotia.www.yijiaxiaoqu.R.id.button8:
			startActivity(new Intent(this,MyMessage.class));
			break;
		case com.dorrotia.www.yijiaxiaoqu.R.id.button9:
			// The chat session is logged out only if the chat SDK reports one.
			if (EMChat.getInstance().isLoggedIn()) {
				EMChatManager.getInstance().logout(null);
			}
			/**
			 * 保存用户的电话和地址
			 */
			String saves = ((User) MyApplication.get().get("USR")).getTel();
			Address saves_area = ((User) MyApplication.get().get("USR"))
					.getAddress();
			User usr=new User();
			usr.setTel(saves);
			usr.setAddress(saves_area);
			MyApplication.get().set("USR", usr);
			// Clearing the session string drops the server login along with the local user.
			Config.getInstance().setSession("");
			startActivity(new Intent(this,Login.class));
			EMChatManager.getInstance().logout(new EMCallBack(){

				@Override
				public void onError(int code, String message) {
					
				}

				@Override
				public void onProgress(int progress, String status) {
					
					
				}

				@Override
				public void onSuccess() {
					
					
				}
				
			});
			
			// Finishing removes the settings screen from the back stack behind Login.
			finish();
			break;
		}
	}

	@Override
	public AsyncHttpResponseHandler getResponseHandler() {
		return new BaseFragmentActivity.AsyncResponesHandler() {
			@Override
			public void onParse(String content) throws Exception {
				super.onParse(content);
				UpgradeResp resp = new UpgradeResp();
				resp.parseResponseData(content);
				// mInfo must be set before the branches below, because updateApk reads its
				// description, size and mode.
				mInfo = resp.getInfo();

				// Recode 1 and 2 lead to the same dialog; whether "later" is offered depends on
				// mInfo's mode, not on the recode.
				if (resp.recode == 0) {
					showToast(com.dorrotia.www.yijiaxiaoqu.R.string.UPGRADE_NO_UPDATE);
				} else if (resp.recode == 1) {
					updateApk();
				} else if (resp.recode == 2) {
					updateApk();
				}

			}
		};
	}

	/**
	 * Holds an empty DownLoadInfo until an upgrade response replaces it.
	 */
	private DownLoadInfo mInfo = new DownLoadInfo();
	
	public void updateApk() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(SystemSet.this, android.R.style.Theme_Holo_Light));
		builder.setTitle(com.dorrotia.www.yijiaxiaoqu.R.string.find_new_version);
		// The message fills the new_version_des format with the release description and the size
		// converted by Utility.bytes2kb.
		builder.setMessage(
				getString(com.dorrotia.www.yijiaxiaoqu.R.string.new_version_des, mInfo.getDes(),
						Utility.bytes2kb(mInfo.getSize())))
				.setCancelable(false)
				.setPositiveButton(com.dorrotia.www.yijiaxiaoqu.R.string.now_newversion,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								
								dialog.dismiss();
								// The listener and the download info are attached before
								// downLoad() is called, and the progress dialog is shown after it.
								AppUpgrade appUpgrade = new AppUpgrade(
										SystemSet.this);
								appUpgrade.setAppUpgradeListener(SystemSet.this);
								appUpgrade.setUpgradeAttr(mInfo);
								appUpgrade.downLoad();
								appUpgrade.showDialog();
							}
						});

		// In any other mode, only the upgrade button exists, and setCancelable(false) stops back
		// presses from closing the dialog.
		if (mInfo.getMode() == 1) {// 非强制更新，可稍后更新
			builder.setNegativeButton(com.dorrotia.www.yijiaxiaoqu.R.string.later_newversion,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
		}

		builder.create().show();
	}


	@Override
	public void onComplete(int size) {
		super.onComplete(size);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The installer is started in a new task because the application is finished right after
		// this call.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + FileUtils.APK),
				"application/vnd.android.package-archive");
		startActivity(intent);
		// This closes the whole application, not just this screen, so the installer can replace
		// the running app.
		MyApplication.get().finish();
	}

	@Override
	public void onError(Object str) {
		
	}

}
