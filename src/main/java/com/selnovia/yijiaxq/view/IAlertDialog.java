/*
 * Shows an untitled confirmation dialog with a message, an OK button and an optional cancel
 * button, and reports the choice to an optional AlertDialogUser. Constructors only store the
 * message, the OK label, the callback and a Bundle. Views are built in onCreate, which routes both
 * buttons to onOk or onCancel. Each of these dismisses the dialog, then returns the Bundle with
 * true or false.
 */
package com.selnovia.yijiaxq.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;

public class IAlertDialog extends Dialog {

	/**
	 * Handed back unchanged in onResult. It is null when a constructor without a Bundle is used.
	 */
	private Bundle bundle;
	private AlertDialogUser user;
	private String msg;
	private String okText;
	private String cancleText;
	/**
	 * Defaults to false, so the two short constructors show only the OK button.
	 */
	private boolean showCancel = false;

	public IAlertDialog(Context context, int msgRes) {
		super(context, R.style.dialog);
		msg = context.getResources().getString(msgRes);
		setCanceledOnTouchOutside(true);
	}

	public IAlertDialog(Context context, int msgRes, Bundle data,
			AlertDialogUser user, boolean showCancel) {
		super(context, R.style.dialog);
		msg = context.getResources().getString(msgRes);
		this.user = user;
		bundle = data;
		this.showCancel = showCancel;
		setCanceledOnTouchOutside(true);
	}

	public IAlertDialog(Context context, String msg) {
		super(context, R.style.dialog);
		this.msg = msg;
		setCanceledOnTouchOutside(true);
	}

	public IAlertDialog(Context context, String msg, Bundle data,
			AlertDialogUser user, boolean showCancel) {
		super(context, R.style.dialog);
		this.msg = msg;
		this.user = user;
		bundle = data;
		this.showCancel = showCancel;
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Takes a custom OK label instead of a Bundle, so onResult receives a null bundle.
	 */
	public IAlertDialog(Context context, String msg, String okText,
			AlertDialogUser user, boolean showCancel) {
		super(context, R.style.dialog);
		this.msg = msg;
		this.user = user;
		this.okText = okText;
		this.showCancel = showCancel;
		setCanceledOnTouchOutside(true);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_alert);
		Button cancel = (Button) findViewById(R.id.button_cancle);
		Button ok = (Button) findViewById(R.id.button_sure);
		android.view.View.OnClickListener listener = new android.view.View.OnClickListener() {
			public void onClick(View v) {
				if (v.getId() == R.id.button_sure) {
					IAlertDialog.this.onOk(v);
				} else if (v.getId() == R.id.button_cancle) {
					IAlertDialog.this.onCancel(v);
				}
			}
		};
		cancel.setOnClickListener(listener);
		ok.setOnClickListener(listener);
		// GONE rather than INVISIBLE, so the hidden cancel button takes no layout space.
		if (showCancel) {
			cancel.setVisibility(View.VISIBLE);
		} else {
			cancel.setVisibility(View.GONE);
		}
		if (msg != null) {
			TextView tv = (TextView) findViewById(R.id.alert_message);
			tv.setText(msg);
		}
		if (cancleText != null) {
			Button cancleButton = (Button) findViewById(R.id.button_cancle);
			cancleButton.setText(cancleText);
		}
		if (okText != null) {
			Button okButton = (Button) findViewById(R.id.button_sure);
			okButton.setText(okText);
		}
	}

	/**
	 * Dismisses first. With no user set, tapping OK only closes the dialog.
	 */
	public void onOk(View view) {
		dismiss();
		if (user != null) {
			user.onResult(true, bundle);
		}
	}

	public void onCancel(View view) {
		dismiss();
		if (user != null) {
			user.onResult(false, bundle);
		}
	}

	/**
	 * Touching outside closes the dialog without calling onResult.
	 */
	public static interface AlertDialogUser {
		public void onResult(boolean confirm, Bundle bundle);
	}
}
