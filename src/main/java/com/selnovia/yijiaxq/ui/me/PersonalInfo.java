/*
 * Shows the current user's avatar, name, sex and phone, and lets the user change each one; the
 * fields are re-read from getUsr() on every resume. The avatar flow starts from a dialog anchored
 * to the bottom of the screen, with album, camera and cancel choices. The uri and path fields
 * carry state from the click that opens the camera or the crop to the onActivityResult case that
 * uses it. A picked or cropped image is shown locally at once, then uploaded; the server's icon
 * URL is saved into the user stored under "USR". A sex edit comes back under Action.MODIFYSEX, is
 * stored locally, and is sent to the server only when it differs from the old value.
 */
package com.selnovia.yijiaxq.ui.me;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.config.Const;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.usr.ModifyIconReq;
import com.selnovia.yijiaxq.http.req.usr.ModifySexName;
import com.selnovia.yijiaxq.http.resp.usr.ModifyIconResp;
import com.selnovia.yijiaxq.ui.Base;

import org.cj.BaseFragmentActivity;
import org.cj.comm.ImageUtil;
import org.cj.http.protocol._IProtocol;

public class PersonalInfo extends Base implements View.OnClickListener {

	/**
	 * Set when the camera is launched and consumed by request code 2, which resets it to null so a
	 * later result falls back to the intent's data.
	 */
	public Uri uri;
	/**
	 * File path of the cropped image; request code 1 reads it both to show the preview and to
	 * build the upload request.
	 */
	public String path = "";
	ImageView imageView;
	Dialog Imgdialog;
	View dialog_view;

	@SuppressLint("ResourceAsColor")
	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.personal_info);
		imageView = (ImageView) findViewById(R.id.imageView);
		// The dialog is built once here, and onClick calls show() and dismiss() on it without a
		// null check.
		initImgDialog();
		
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.button3).setOnClickListener(this);
		findViewById(R.id.button4).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Name and phone editors are started without a result, so re-reading the user on each
		// resume is how their changes appear here.
		initView();
	}

	@Override
	public int setContentView() {
		return R.layout.activity_me_personalnfo;
	}

	public void initView() {
		getImageLoader().displayImage(getUsr().getImg(), imageView,
				Const.round_usr_options);
		((TextView) findViewById(org.cj.R.id.textView1)).setText(getUsr().getName());

		// An empty sex leaves the layout's default text; "1" shows 男 and any other non-empty value
		// shows 女.
		if (!getUsr().getSex().equals("")) {
			((TextView) findViewById(R.id.textView2)).setText(getUsr()
					.getSex().equals("1") ? "男" : "女");
		}
		((TextView) findViewById(R.id.textView3)).setText(getUsr().getTel());

	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			Imgdialog.show();
			break;
		case R.id.button2:
			startActivity(new Intent(this, ModifyName.class));
			break;
		case R.id.button3:
			startActivityForResult(new Intent(this, ModifySex.class), Action.MODIFYSEX);
			break;
		case R.id.button4:
			startActivity(new Intent(this, ChangePhone.class));
			break;
		case R.id.album:
			Imgdialog.dismiss();
			// The path is assigned here, before the crop returns, so request code 1 can find the
			// file.
			path = ImageUtil.cropBigImage(this, 200, 200, 1);
			break;
		case R.id.photo:
			Imgdialog.dismiss();
			uri= ImageUtil.getPhotoByCamera2(this);
			
			break;
			
		case R.id.cancle:
			Imgdialog.dismiss();
			break;
		default:
			break;
		}
	}

	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
		super.onActivityResult(requestCode, resultCode, intentData);

		switch (requestCode) {
		case 2:
			// a camera left without a picture: nothing to crop
			if (resultCode != RESULT_OK)
				break;
			// If no camera uri was kept, the image comes from the result's data URI, or else from
			// its "data" extra.
			if(null==uri){
				uri=intentData.getData();
				if(uri==null){
					uri = intentData.getParcelableExtra("data");
				}
			}
			
			
			
			path = ImageUtil.cropBigImage(this, uri, 200, 200, 1);
			getImageLoader().displayImage("file://" + path, imageView,Const.round_usr_options);
			uri=null;
			break;
		
		case 1:
			// a pick or crop left without a picture: the avatar stays
			if (resultCode != RESULT_OK)
				break;

			getImageLoader().displayImage("file://" + path, imageView,Const.round_usr_options);

			// On success, onParse replaces the local file preview with the server's icon URL and
			// saves that URL into the stored user.
			LaunchProtocol(new ModifyIconReq(path),
					new BaseFragmentActivity.AsyncResponesHandler() {
						@Override
						public void onParse(String content) throws Exception {
							super.onParse(content);
							ModifyIconResp resp = new ModifyIconResp();
							resp.parseResponseData(content);
							User usr = getUsr();
							usr.setImg(resp.getIcon());
							MyApplication.get().set("USR", usr);
							getImageLoader().displayImage(getUsr().getImg(),
									imageView, Const.round_usr_options);

						}
					}, R.string.HINT_UPDATA_ICON);
			break;

		case Action.MODIFYSEX:
			// RESULT_OK is ignored here; ModifySex must reply with Action.MODIFYSEX as its result
			// code and a "sex" extra.
			if (resultCode == Action.MODIFYSEX) {
				if (intentData.hasExtra("sex")) {
					String sex = intentData.getExtras().getString("sex");
					// The old value is captured before setSex, so the comparison below still sees
					// it.
					String oriSex = getUsr().getSex();
					User usr = getUsr();
					usr.setSex(sex);
					MyApplication.get().set("USR", usr);
					MyApplication.get().getLogUtil().d(getUsr().getSex());
					if (!oriSex.equals(sex))
						LaunchProtocol(new ModifySexName(getUsr()), -1);
					initView();
				}
			}
			break;
		}
	}

	@Override
	public void response(_IProtocol iProtocol, String content) throws Exception {
		super.response(iProtocol, content);

		// Only the sex update is parsed here; the icon upload is handled by its own handler.
		if (iProtocol instanceof ModifySexName) {
			DefaultResp resp = new DefaultResp();
			resp.parseResponseData(content);
		}
	}
	
	
	public void initImgDialog() {

		dialog_view = LayoutInflater.from(this).inflate(
				R.layout.photo_choose_dialog, null);

		// 获取自定义布局文件 photo_choose_dialog.xml 的视图
		// 这里设置 自定义对话框布局 样式为 自定义的 style, 点击空白处可以取消对话框

		Imgdialog = new Dialog(PersonalInfo.this,
				R.style.transparentFrameWindowStyle);
		Imgdialog.setContentView(dialog_view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// 获取自定义 Dialog 布局对象 window

		Window window = Imgdialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle); 

		//x设为0表示水平居中，y设为屏幕高度使对话框靠底部
		WindowManager.LayoutParams wl=window.getAttributes();
		wl.x=0;
		wl.y=getWindowManager().getDefaultDisplay().getHeight();
		wl.width=ViewGroup.LayoutParams.FILL_PARENT;
		wl.height=ViewGroup.LayoutParams.WRAP_CONTENT;

		// The changed x, y and size attributes do not take effect until they are applied to the
		// window here.
		Imgdialog.onWindowAttributesChanged(wl);
		Imgdialog.setCanceledOnTouchOutside(true);

		// 对话框中控件的点击事件
		dialog_view.findViewById(R.id.album).setOnClickListener(this);
		dialog_view.findViewById(R.id.photo).setOnClickListener(this);
		dialog_view.findViewById(R.id.cancle).setOnClickListener(this);

	}
}
