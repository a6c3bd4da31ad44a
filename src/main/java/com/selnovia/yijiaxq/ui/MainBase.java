/*
 * Base activity for the app's screens, built on BaseFragmentActivity. Unless it is restoring after
 * a crash, initView wraps the subclass's layout, named by its setContentView() override, in a
 * shared parent layout under a red-tinted status bar. Header helpers set the title and the left
 * and right buttons. Right-button clicks go to the overridable doRightButtonEvent and
 * doRight2ButtonEvent hooks. When the framework reports a session timeout through relogin, a
 * dialog leads to login(). login() retries with the stored phone and password or falls back to the
 * Login screen. The image loader's memory cache is cleared on every pause and destroy.
 */
package com.selnovia.yijiaxq.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Partner;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.http.req.base.LoginReq;
import com.selnovia.yijiaxq.http.resp.base.LoginResp;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.cj.BaseFragmentActivity;
import org.cj.androidexception.SessionTimeoutException;

/**
 * 基类 
 * */
public abstract class MainBase extends BaseFragmentActivity {

	/**
	 * Subclass content view inflated in initView; it stays null on the crash-restart path or when
	 * a subclass overrides initView without calling it.
	 */
	View view;

	

	@Override
	public void initView(Bundle savedInstanceState) {

		// 保存状态  闪退时
		if (savedInstanceState != null && savedInstanceState.getBoolean("crash")) {
			// A saved state flagged crash restarts the application instead of building this
			// screen's views.
			MyApplication.get().restart(getApplicationContext());
		} else {
			LinearLayout llParentLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_parent, null);
			setContentView(llParentLayout);

			// The translucent status flag is applied only from API 19; the tint manager then
			// colours the area behind the status bar.
			if (Build.VERSION.SDK_INT >= 19) {
				setTranslucentStatus(true);
			}

			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.red_bar);

			// The subclass layout id comes from setContentView(); the inflated view is added to
			// fill the parent layout.
			view = LayoutInflater.from(this).inflate(setContentView(), null);
			llParentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			
		}
	}

	public View getView()
	{
		return this.view;
	}


	/**
	 * Empty hooks called by the right and right2 header buttons; subclasses override them to act
	 * on those clicks.
	 */
	protected void doRightButtonEvent() {

	}

	protected void doRight2ButtonEvent()
	{

		
		
	}

	

	public  User getUsr()
	{
		return ((MyApplication)(MyApplication.get())).getUsr();
	}
	public  Partner getPartner()
	 {
			return ((MyApplication)(MyApplication.get())).getPartner();
	 }
	
	@Override
	public void setTitle(int resourceid)
	{
		// -1 means no title, so the current title text is left unchanged.
		if(-1 != resourceid) {
			setTitle(getString(resourceid));
		}
	}
	
	/**
	 * Both text overloads write to the R.id.title view, so the current layout must contain it.
	 */
	public void setTitle(String title)
	{
		(( TextView)findViewById( R.id.title)).setText(title);
	}

	@Override
	public void setTitle(CharSequence title) {
		(( TextView)findViewById( R.id.title)).setText(title);
	}

	/**
	 * Layout id used by initView; the base returns -1, and subclasses supply their own.
	 */
	public   int setContentView()
	{
		return -1;
	}

	@Override
	protected void onPause() {
		// Drops cached bitmaps on each pause, so they are not held while the screen is not in
		// front.
		ImageLoader.getInstance().clearMemoryCache();
		super.onPause();
	}
	
	//清除内存中的图片缓存
	@Override
	protected void onDestroy() {
		ImageLoader.getInstance().clearMemoryCache();
		super.onDestroy();
	}

	
	public Button setBack()
	{
		Button img= (Button) findViewById( org.cj.R.id.left);
		img.setVisibility(View.VISIBLE);

		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		return img;
	
		
	}

	DisplayImageOptions options;
	
	public Button setBack(int btnId, int txId)
	{
		Button btn= (Button) findViewById(org.cj.R.id.left);
		btn.setVisibility(View.VISIBLE);

		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Example: setBack(R.drawable.x, -1) keeps the text and sets a left icon; setBack(-2, id)
		// sets the text and removes every compound drawable; 0 or other negative ids leave the
		// drawables as they are.
		if(-1 !=txId)
			btn.setText(txId);
		if(-1 != btnId && btnId > 0){
			btn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(btnId), null, null, null);
		}else if(btnId == -2){
			btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		return btn;



	}

	public Button setRight(int drawble)
	{
		Button img= (Button) findViewById( org.cj.R.id.right);
		img.setVisibility(View.VISIBLE);
		// -1 means text only, with no background and blue text; any other value is used as a
		// background resource.
		if(-1==drawble){
			img.setBackgroundDrawable(null);
			img.setTextColor(Color.BLUE);
		}
		else{
			img.setBackgroundResource(drawble);
		}
		
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doRightButtonEvent();
			}
		});
		return img;
	}

	public Button setRight2(int drawble)
	{
		Button img= (Button) findViewById( R.id.right2);
		img.setVisibility(View.VISIBLE);
		if(-1==drawble){
			img.setBackgroundDrawable(null);
			img.setTextColor(Color.BLUE);
		}
		else
			img.setBackgroundResource(drawble);
		
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doRight2ButtonEvent();
			}
		});
		return img;
	}
	
	
	public ImageButton setImageRight2(int drawble)
	{
		// Reads the same R.id.right2 view as setRight2, but as an ImageButton. Button and
		// ImageButton are unrelated classes, so only the helper that matches the layout's widget
		// type works.
		ImageButton img = (ImageButton) findViewById( R.id.right2);
		img.setVisibility(View.VISIBLE);
		if(-1!=drawble)
			img.setImageResource(drawble);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doRight2ButtonEvent();
			}
		});
		return img;
	}

	public Button setRightText( int id)
	{
		Button button = (Button) findViewById(org.cj.R.id.right);
		
		// -1 hides the right button instead of labelling it; setRightBackground follows the same
		// rule.
		if(id != -1)
		{
			button.setVisibility(View.VISIBLE);
			button.setText(id);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					doRightButtonEvent();
				}
			});
		}
		else
		{
			button.setVisibility(View.GONE);
		}
		return button;
	}

	public Button setRightBackground(int resid)
	{
		Button button = (Button) findViewById(org.cj.R.id.right);
		if(-1 != resid)
		{
			button.setVisibility(View.VISIBLE);
			button.setBackgroundResource(resid);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					doRightButtonEvent();
				}
			});
		}
		else
			button.setVisibility(View.GONE);
		return button;
	}

	
	@Override
	public void relogin(final Throwable exception) {

		// The cast requires the framework to pass a SessionTimeoutException here.
		SessionTimeoutException e=(SessionTimeoutException)exception;
		MyApplication.get().getLogUtil().d(e.getCauseMsg());
		MyApplication.get().getLogUtil().d("base relogin "+e.getMessage());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// From API 11 the dialog uses the Holo Light theme; it cannot be cancelled, so OK is the
		// only way to close it.
		if (Build.VERSION.SDK_INT >= 11) {
			builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light));
		}
		builder.setTitle(R.string.TIP).setCancelable(false)
				.setMessage(R.string.TIP_outline)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								login();
								dialog.cancel();
							}
						}).create().show();
	}
	
	private void login()
	{
		User user = ((MyApplication) MyApplication.get()).getUsr();
		if (user != null) {

			// A null phone or password counts as empty.
			String mTel = user.getTel() == null ? "" : user.getTel();
			String mPwd = user.getPwd() == null ? "" : user.getPwd();
			if (!"".equals(mTel) && !"".equals(mPwd)) {
				MyApplication.get().getLogUtil().d(" 电话 密码不为空时 走登录协议");
				
				// The third argument is an empty string; a reply is parsed into LoginResp, and any
				// failure sends the user to the Login screen.
				LaunchProtocol(new LoginReq(mTel, mPwd, ""), new AsyncResponesHandler() {

					@Override
					public void onParse(String content) throws Exception {
						super.onParse(content);
						LoginResp loginResp = new LoginResp();
						loginResp.parseResponseData(content);
						
					}

					@Override
					public void onException(Throwable e) {
						super.onException(e);
						skipToLogin();
					}
				}, -1);
				
			}
			else {
				skipToLogin();
			}
		}else{
			skipToLogin();
		}
	}
	
	private void skipToLogin()
	{
		// Finishing this activity keeps it out of the back stack behind Login.
		Intent intent = new Intent(this, Login.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public boolean isRequestHeadersAllowed() {
		return true;
	}
	
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// Example: on ORs the translucent-status bit into the window flags, and off clears
			// only that bit; all other flags are kept.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
}
