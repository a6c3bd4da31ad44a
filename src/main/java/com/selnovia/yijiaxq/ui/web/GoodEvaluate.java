/*
 * Shows a good's comment list as a server web page inside a pull-to-refresh WebView, with a bottom
 * bar to consult customer service, toggle a favourite, add to the cart, buy at once and share. The
 * good arrives through the intent and is the shared state that the collect, cart, buy and share
 * actions read. Server replies come back through response(), which updates that good or shows a
 * toast. A bottom dialog picks the count, kept in sum and in the good's buy_sum; its confirm
 * button either starts order confirmation or sends an add-to-cart request, depending on which bar
 * button opened it. A second bottom dialog offers WeChat sharing.
 */
package com.selnovia.yijiaxq.ui.web;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChat;
import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.config.Const;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.good.GoodCollectReq;
import com.selnovia.yijiaxq.http.req.good.GoodDetailReq;
import com.selnovia.yijiaxq.http.req.trolley.AddTrolleyReq;
import com.selnovia.yijiaxq.http.resp.good.GoodDetailResp;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.Login;
import com.selnovia.yijiaxq.ui.home.Chat;
import com.selnovia.yijiaxq.ui.me.order.OrderConfirm;
import com.selnovia.yijiaxq.ui.service.ShareService;
import com.selnovia.yijiaxq.ui.trolley.Trolley;
import com.selnovia.yijiaxq.util.LoginUtil;
import com.selnovia.yijiaxq.util.Utility;
import com.selnovia.yijiaxq.view.BgaRefresh.BGANormalRefreshViewHolder;
import com.selnovia.yijiaxq.view.BgaRefresh.BGARefreshLayout;
import com.selnovia.yijiaxq.view.TagCloudView;
import com.selnovia.yijiaxq.view.WebView.CustomWebChromeClient;
import com.selnovia.yijiaxq.view.WebView.CustomWebView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cj.MyApplication;
import org.cj.http.protocol._IProtocol;

/**
 * 商品評價
 */
public class GoodEvaluate extends Base implements BGARefreshLayout.BGARefreshLayoutDelegate,View.OnClickListener{
	BGARefreshLayout layout;
	/** 当前传递进来的商品对象*/
	Good good=new Good();
	WebView view;
	TagCloudView tagCloudView6;
	/**
	 * Count chosen in the add dialog, starting at 1; the text watcher sets it from typed digits
	 * and the minus and plus buttons step it, so it has to stay in step with the text field.
	 */
	int sum=1;
	Dialog Adddialog;
	View dialog_view;
	Dialog share_dialog;
	ImageButton weixin_sharebtn,friend_sharebtn,weibo_sharebtn;
	Button share_canclebtn;
	/**
	 * Set once the dialog's confirm button has been pressed; after that, buy now skips the dialog
	 * and goes straight to order confirmation with the stored buy_sum.
	 */
	boolean isEditGood=false;
	/**
	 * Chosen by the bar button that opened the dialog: true for buy now and false for add to cart.
	 * The dialog's confirm button branches on it.
	 */
	boolean isImediately=false;
	/**
	 * Created when the field is initialised, with this activity as context; it is registered in
	 * initView and handed to the share service before each WeChat share.
	 */
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID");
	@SuppressLint({ "ResourceAsColor", "SetJavaScriptEnabled" }) @Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_web_good_evaluate);
		setBack();
		msgApi.registerApp("WX_APP_ID");
		layout=(BGARefreshLayout) findViewById(R.id.refresh);
		view=(WebView) findViewById(org.cj.R.id.webview);
		// The starting intent must carry the good under the class's simple name. The favourite
		// icon, the page URL and both dialogs read it, so it is loaded before them. An is_collect
		// of 0 shows the empty favourite icon and any other value shows the filled one.
		good=(Good) this.getIntent().getExtras().get(Good.class.getSimpleName());
		((ImageButton)findViewById(R.id.button2)).setImageResource(good.getIs_collect()==0?R.drawable.sc_bg:R.drawable.ysc_bg);
		MyApplication.get().getLogUtil().d(good.getId());
		layout=(BGARefreshLayout) findViewById(R.id.refresh);
		// Pulling down reloads the page through the delegate below; load-more is switched off, and
		// its callback also returns false.
		layout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
		layout.setDelegate(this);
		layout.forbidLoadMore();
		// The progress dialog stays up until onPageFinished dismisses it.
		buildProgressDialog(R.string.wait);
		view.setWebViewClient(new HelloWebViewClient());
		view.setWebChromeClient(new CustomWebChromeClient(this,(CustomWebView) view));
		view.getSettings().setJavaScriptEnabled(true);
		view.requestFocus();
		view.addJavascriptInterface(new JsNotify(this), "YJXQ");
		// The page URL is the server base, then the comment-list path, the good's id and whatever
		// getWebParams appends, for example ...commentlist.html?goods_id=42&<params>.
		view.loadUrl(Config.getInstance().getServer_Url()+"jsp/yijia_h5/manage_h5/"+"yh_user_goods_commentlist.html?"+"goods_id="+good.getId()+"&"+getWebParams());
		ViewGroup.LayoutParams params=view.getLayoutParams();
		// The WebView is sized to the full screen dimensions stored in Config, not to its parent.
		params.width=Config.getInstance().getSCREEN_WIDTH();
		params.height=Config.getInstance().getSCREEN_HIGHT();
		view.setLayoutParams(params);
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.button3).setOnClickListener(this);
		findViewById(R.id.button4).setOnClickListener(this);
		findViewById(org.cj.R.id.right).setOnClickListener(this);
		findViewById(R.id.right2).setOnClickListener(this);
		// Both dialogs are built once here and reused; the add dialog's labels show the good's
		// price and stock as they are at this point.
		initAddDialog();
		initShareDialog();
	}
	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// Reloading shows the progress dialog again; onPageFinished later closes it and ends the
		// refresh animation.
		view.reload();
		buildProgressDialog(R.string.wait);
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		return false;
	}
	/**
	 * Keeps in-app navigation inside this WebView and clears the refresh and progress indicators
	 * once a page finishes.
	 */
	private class HelloWebViewClient extends WebViewClient {
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        // only the server's own pages open here; other links go to the system
	        if (openOutside(url)) {
	            return true;
	        }
	        view.loadUrl(url);
	        // Both branches return true, so the WebView never loads a link on its own; every page
	        // that stays in the app goes through loadUrl here.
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
	@Override
	public void response(_IProtocol protocol, String data) throws Exception {
		super.response(protocol, data);
		if (protocol instanceof GoodDetailReq) {
			GoodDetailResp resp=new GoodDetailResp();
			resp.parseResponseData(data);
			// Replaces the shared good, so later reads by the bar buttons and the dialog's
			// handlers see the new object.
			good=resp.getGood();
			return;
		}
		if (protocol instanceof GoodCollectReq) {
			DefaultResp resp=new DefaultResp();
			resp.parseResponseData(data);
			// Flips the local flag rather than reading it from the reply: 1 becomes 0 and any
			// other value becomes 1, and the icon then follows it.
			good.setIs_collect(good.getIs_collect()==1?0:1);
			((ImageButton)findViewById(R.id.button2)).setImageResource(good.getIs_collect()==0?R.drawable.sc_bg:R.drawable.ysc_bg);
			return;
		}
		if (protocol instanceof AddTrolleyReq) {
			DefaultResp resp=new DefaultResp();
			resp.parseResponseData(data);
			showToast(R.string.HINT_ADD_TROLLEY);
			return;
		}
	}
	
	/**
	 * Builds the bottom count-picker dialog. The cart and buy-now buttons show it, and the same
	 * instance and text field are reused each time.
	 */
	public void initAddDialog(){
		dialog_view=LayoutInflater.from(this).inflate(R.layout.dialog_add_trolley, null);
		Adddialog=new Dialog(this,R.style.transparentFrameWindowStyleFullScreen);
		Adddialog.setContentView(dialog_view);
		Window window=Adddialog.getWindow();	
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl=window.getAttributes();
		wl.x=0;
		// With y set to the display height and x to 0, the full-width dialog sits at the bottom
		// edge of the screen.
		wl.y=getWindowManager().getDefaultDisplay().getHeight();
		wl.width=Config.getInstance().getSCREEN_WIDTH();
		wl.height=ViewGroup.LayoutParams.WRAP_CONTENT;
		Adddialog.onWindowAttributesChanged(wl);
		Adddialog.setCanceledOnTouchOutside(true);
		ImageView imageView=(ImageView)dialog_view.findViewById(R.id.imageView1);
		final EditText editText=(EditText)dialog_view.findViewById(R.id.editText1);
		final Button button2=(Button)dialog_view.findViewById(R.id.button2);
		final Button button3=(Button)dialog_view.findViewById(R.id.button3);
		((TextView)dialog_view.findViewById(org.cj.R.id.textView1)).setText("￥"+(good.getIs_limit()==1?good.getLimit_price():good.getNow_price()));
		((TextView)dialog_view.findViewById(R.id.textView2)).setText(getString(R.string.tx_hav_num, good.getInventory_sum()));
		((TextView)dialog_view.findViewById(R.id.textView3)).setText(good.getBrand());
		((TextView)dialog_view.findViewById(R.id.textView4)).setText("￥"+(good.getIs_limit()==1?good.getLimit_price():good.getNow_price()));
		// Only afterTextChanged does work; it keeps sum, the minus and plus states and the total
		// price in line with the text.
		editText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// an emptied field is left as it is until a number is typed
				if (editText.getText().toString().equals("")) {
					return;
				}
				// a typed count is where minus and plus go on from
				sum = Integer.parseInt(editText.getText().toString());
				// Minus is off only when the text is exactly "1", and plus is off once the count
				// reaches the stock. With a stock of 5, "1" gives minus off and plus on, "5" gives
				// minus on and plus off, and "3" leaves both on; with a stock of 1, "1" turns both
				// off.
				if (editText.getText().toString().equals("1")&&Integer.parseInt(editText.getText().toString())<good.getInventory_sum()) {
					button2.setEnabled(false);
					button3.setEnabled(true);
				}
				else if (editText.getText().toString().equals("1")&&Integer.parseInt(editText.getText().toString())>=good.getInventory_sum()) {
					button2.setEnabled(false);
					button3.setEnabled(false);
				}
				else if (!editText.getText().toString().equals("1")&&Integer.parseInt(editText.getText().toString())>=good.getInventory_sum()) {
					button2.setEnabled(true);
					button3.setEnabled(false);
				}
				else{
					button2.setEnabled(true);
					button3.setEnabled(true);
				}
				// The unit price is limit_price when is_limit is 1 and now_price otherwise. The
				// total shown is the count times the unit price, e.g. 3 × 12.5 gives ￥37.5.
				Float unitPrice=good.getIs_limit()==1?Float.parseFloat(good.getLimit_price()):Float.parseFloat(good.getNow_price());
				((TextView)dialog_view.findViewById(R.id.textView4)).setText("￥"+Integer.parseInt(editText.getText().toString())*unitPrice);
			}
		});
		((ImageButton)dialog_view.findViewById(R.id.button_close)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Adddialog.dismiss();
			}
		});
		button2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// At 1 the count is not lowered and the button is switched off instead. Setting
				// the text fires the watcher, which reads sum back and updates the buttons and the
				// total.
				if(sum>1){
					sum-=1;
					editText.setText(String.valueOf(sum));
					good.setBuy_sum(sum);
				}
				else{
					button2.setEnabled(false);
				}
				
			}
		});
		button3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// There is no stock check here; the watcher, fired by setText, turns plus off once
				// the count reaches the stock.
				sum+=1;
				editText.setText(String.valueOf(sum));
				good.setBuy_sum(sum);
			}
		});
		((Button)dialog_view.findViewById(R.id.button4)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty field does nothing, since there is no count to parse.
				if (editText.getText().toString().equals("")) {
					return;
				}
				isEditGood=true;
				// The typed text, not sum, decides buy_sum, so a count typed without touching
				// minus or plus still takes effect.
				good.setBuy_sum(Integer.parseInt(editText.getText().toString()));
				if (isImediately) {
					// Buy now passes the good to order confirmation in a one-element list.
					startActivity(new Intent(GoodEvaluate.this,OrderConfirm.class).putExtra(Good.class.getSimpleName(), new java.util.ArrayList<Good>(java.util.Arrays.asList(good))));
					return;
				}
				Adddialog.dismiss();
				// Add to cart closes the dialog first and then sends the request; the confirming
				// toast comes from response().
				LaunchProtocol(new AddTrolleyReq(getUsr(), good), -1);
			}
		});
		getImageLoader().displayImage(good.getImg(), imageView,Const.options);
		// Setting "1" last runs the watcher once, so sum, the button states and the total all
		// start consistent.
		editText.setText("1");
	}
	@Override
	public void onClick(View view) {
		// One handler serves both the bar buttons and the share dialog's buttons. Actions that
		// need an account send a guest to Login with Login.back set instead.
		switch (view.getId()) {
		case org.cj.R.id.right:
			startActivity(new Intent(this,Trolley.class));
			break;
		case R.id.button1://咨询
			if (isLogin()) {
				if (EMChat.getInstance().isLoggedIn()) {
					startActivity(new Intent(this, Chat.class).putExtra("userId", getPartner().getKfim_id()).putExtra("extra_usr_name", getPartner().getName()));
				}
				else {
					// The button stays off until LogChat's handler turns it back on.
					findViewById(R.id.button1).setEnabled(false);
					LogChat();
				}
			}
			else {
				startActivity(new Intent(this,Login.class).putExtra(Login.back, true));
			}
			break;
		case R.id.button2://收藏-取消收藏
			if (isLogin()) {
				// The icon changes only when the reply reaches response(); nothing changes here.
				LaunchProtocol(new GoodCollectReq(getUsr(), good.getId()), -1);
			}
			else {
				startActivity(new Intent(this,Login.class).putExtra(Login.back, true));
			}
			break;
		case R.id.button_share:
			share_dialog.show();
			break;
		case R.id.button3://加入购物车
			if (isLogin()) {
				Adddialog.show();
				// Clearing isImediately makes the dialog's confirm button add to the cart.
				isImediately=false;
			}
			else{
				startActivity(new Intent(this, Login.class).putExtra(Login.back, true));
			}
			break;
		case R.id.button4://立即购买
			if (isLogin()) {
				isImediately=true;
				// After one confirm, buy now reuses the stored buy_sum and does not show the
				// dialog again.
				if (isEditGood) {
					startActivity(new Intent(this,OrderConfirm.class).putExtra(Good.class.getSimpleName(), new java.util.ArrayList<Good>(java.util.Arrays.asList(good))));
					return;
				}
				Adddialog.show();
			}
			else{
				startActivity(new Intent(this, Login.class).putExtra(Login.back, true));
			}
			break;
		case R.id.right2://分享
			share_dialog.show();
			break;
		case R.id.weixin_share://微信分享
			// Both WeChat cases authorise the same API object and share the good's image and name;
			// they differ only in the last argument passed to shareToWeixinWeb.
			ShareService.getService().authToWX(msgApi);
			ShareService.getService().shareToWeixinWeb("http://www.shop.example/", good.getImg(), good.getName(), 0);
			break;
		case R.id.friend_share://微信朋友圈分享
			ShareService.getService().authToWX(msgApi);
			ShareService.getService().shareToWeixinWeb("http://www.shop.example/", good.getImg(), good.getName(), 1);
			break;

		case R.id.cancle_share://取消分享
			share_dialog.dismiss();
			break;
		default:
			break;
		}
		
	}
	/**
	 * Builds the share sheet anchored to the bottom of the screen; its buttons report to this
	 * activity's onClick.
	 */
	public void initShareDialog(){
		share_dialog=new Dialog(this, R.style.dialog);
		share_dialog.setContentView(R.layout.share_xml);
		share_dialog.setCanceledOnTouchOutside(true);
		
		Window window=share_dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.main_menu_animstyle);
		
		share_dialog.getWindow().setLayout(Config.getInstance().getSCREEN_WIDTH(), ViewGroup.LayoutParams.WRAP_CONTENT);
		weixin_sharebtn=(ImageButton) share_dialog.findViewById(R.id.weixin_share);
		friend_sharebtn=(ImageButton) share_dialog.findViewById(R.id.friend_share);
		share_canclebtn=(Button) share_dialog.findViewById(R.id.cancle_share);
		ViewGroup.LayoutParams lpweixin=weixin_sharebtn.getLayoutParams();
		ViewGroup.LayoutParams lpfriend=friend_sharebtn.getLayoutParams();
		// Each share button is a square one third the size of what remains after 180 dp. On a 1080
		// px screen where 180 dp is 540 px, that gives 180 × 180 px.
		int width=(Config.getInstance().getSCREEN_WIDTH()-Utility.dip2px(this.getApplicationContext(),180))/3;
		int height=width;
		lpweixin.width=width;
		lpfriend.width=width;
		lpweixin.height=height;
		lpfriend.height=height;
		
		weixin_sharebtn.setLayoutParams(lpweixin);
		friend_sharebtn.setLayoutParams(lpfriend);
		
		weixin_sharebtn.setOnClickListener(this);
		friend_sharebtn.setOnClickListener(this);
		share_canclebtn.setOnClickListener(this);
	}
	
	/** 聊天登陆*/
	public void LogChat(){
		// Logs into chat only when the user's IM id is non-empty. Otherwise nothing happens, and
		// the consult button, already disabled by onClick, stays off.
		if (!getUsr().getIm_id().equals("")) {
			new LoginUtil().login(getUsr(), this,new Handler(new Handler.Callback() {
				
				@Override
				public boolean handleMessage(Message msg) {
					// A what of 0 keeps the consult button off and 1 turns it back on. Returning
					// false also lets the Handler's own handleMessage run.
					switch (msg.what) {
					case 0:
						findViewById(R.id.button1).setEnabled(false);
						break;
					case 1:
						findViewById(R.id.button1).setEnabled(true);
						break;
					default:
						break;
					}
					return false;
				}
			}));
		}
	}
}
