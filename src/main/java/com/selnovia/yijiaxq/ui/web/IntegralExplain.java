/*
 * Shows the points-exchange explanation page for a good in a pull-to-refresh WebView and lets the
 * user exchange points for it. The right title button opens a confirm dialog stating the points
 * needed. Confirming sends an exchange request, and the reply shows a toast and closes the screen.
 * The good from the intent feeds the page URL, the dialog text and the request.
 */
package com.selnovia.yijiaxq.ui.web;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.intgral.IntgralOPReq;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.view.BgaRefresh.BGANormalRefreshViewHolder;
import com.selnovia.yijiaxq.view.BgaRefresh.BGARefreshLayout;
import com.selnovia.yijiaxq.view.WebView.CustomWebChromeClient;
import com.selnovia.yijiaxq.view.WebView.CustomWebView;

import org.cj.http.protocol._IProtocol;

/** 积分说明*/
public class IntegralExplain extends Base implements BGARefreshLayout.BGARefreshLayoutDelegate,View.OnClickListener{
	String title="";
	String url="";
	BGARefreshLayout layout;
	Good good=new Good();
	WebView view;
	Dialog delDialog;
	@SuppressLint({ "ResourceAsColor", "SetJavaScriptEnabled" }) @Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.integral_explan);
		setRightText(R.string.bt_exchange);
		layout=(BGARefreshLayout) findViewById(R.id.refresh);
		view=(WebView) findViewById(org.cj.R.id.webview);
		// Must come before initDialog, which puts the good's point count into its text.
		good=(Good) this.getIntent().getExtras().get(Good.class.getSimpleName());
		layout=(BGARefreshLayout) findViewById(R.id.refresh);
		layout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
		layout.setDelegate(this);
		layout.forbidLoadMore();
		// Dismissed by onPageFinished once the page has loaded.
		buildProgressDialog(R.string.wait);
		view.setWebViewClient(new HelloWebViewClient());
		view.setWebChromeClient(new CustomWebChromeClient(this,(CustomWebView) view));
		view.getSettings().setJavaScriptEnabled(true);
		view.requestFocus();
		view.addJavascriptInterface(new JsNotify(this), "YJXQ");
		// The URL is the server base, the explanation page path, id set to the good's id, then
		// getWebParams, e.g. ...yh_points_dhsm.html?id=42&<params>.
		view.loadUrl(Config.getInstance().getServer_Url()+"jsp/yijia_h5/manage_h5/"+"yh_points_dhsm.html?"+"id="+good.getId()+"&"+getWebParams());
		initDialog();
	}
	
	@Override
	public int setContentView() {
		return R.layout.activity_web_common;
	}
	
	@Override
	protected void doRightButtonEvent() {
		super.doRightButtonEvent();
		// Only shows the dialog; nothing is sent until its confirm button is pressed.
		delDialog.show();
	}
	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// Pulling down reloads the page and shows the progress dialog again until the page
		// finishes.
		view.reload();
		buildProgressDialog(R.string.wait);
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		return false;
	}
	
	public void initDialog() {
		delDialog=new Dialog(this, R.style.dialog);
		delDialog.setContentView(R.layout.dialog_tip_notitle);
		((TextView)delDialog.findViewById(R.id.tip_textView1)).setText(Html.fromHtml(getString(R.string.tx_need_integral_,good.getHava_point())));
		delDialog.findViewById(R.id.button_cancle).setOnClickListener(this);
		delDialog.findViewById(R.id.button_sure).setOnClickListener(this);
	}
	
	@Override
	public void response(_IProtocol protocol, String data) throws Exception {
		super.response(protocol, data);
		if (protocol instanceof IntgralOPReq) {
			DefaultResp resp=new DefaultResp();
			resp.parseResponseData(data);
			showToast(R.string.HINT_EXCHANGE_SUC);
			// Closing after the toast returns the user to the previous screen.
			finish();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_cancle:
			delDialog.dismiss();
			break;
		case R.id.button_sure:
			// The dialog is dismissed before the exchange request is sent.
			delDialog.dismiss();
			LaunchProtocol(new IntgralOPReq(getUsr(), good.getId()), R.string.wait);
			break;
		default:
			break;
		}
	}
	/**
	 * Links stay in this WebView unless openOutside takes them, and a finished page ends the
	 * refresh and progress indicators.
	 */
	private class HelloWebViewClient extends WebViewClient {
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        // only the server's own pages open here; other links go to the system
	        if (openOutside(url)) {
	            return true;
	        }
	        view.loadUrl(url);
	        return true;
	    }
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			layout.endRefreshing();
			dismissProgressDialog();
		}
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}
}
