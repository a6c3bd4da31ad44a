/*
 * Lets page scripts show a toast through ShowMsgBox or close the screen through ReturnBack; the
 * context must be a Base activity, because both methods cast it.
 */
package com.selnovia.yijiaxq.ui.web;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.selnovia.yijiaxq.ui.Base;

public class JsNotify {
	
	private Context mContext;
	
	public JsNotify(Context context,Handler mHandler) {
		mContext=context;
	}

	public JsNotify(Context context) {
		mContext=context;
	}
	@JavascriptInterface
	public void ShowMsgBox(String tip){
		((Base)mContext).showToast(tip);
	}
	@JavascriptInterface
	public void ReturnBack(){
		((Base)mContext).finish();
	}
}
