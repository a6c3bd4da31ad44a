/*
 * Hosts the app's three bottom tabs (Home, Trolley, Me) as fragments switched by a radio group,
 * and acts as the response hub for them. Replies to requests come back through response() and
 * responseByException(), which route each one by its request class to the fragment that owns it.
 * Startup in initView selects the first tab and starts the push SDK. It then either sends the user
 * to ProfectInfo or loads partner data, chat login and ads. Push broadcasts and notification
 * intents (via onNewIntent) feed handlerPush() and home.notifyMsg(). The fragment fields stay null
 * until their tab is first chosen, so several callers check them before use.
 */
package com.selnovia.yijiaxq.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.easemob.chat.EMChatManager;
import com.dorrotia.www.yijiaxiaoqu.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.igexin.sdk.PushManager;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Msg;
import com.selnovia.yijiaxq.bean.Order;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.http.req.base.AdvListReq;
import com.selnovia.yijiaxq.http.req.base.AndroidRegisterReq;
import com.selnovia.yijiaxq.http.req.good.GoodIndexReq;
import com.selnovia.yijiaxq.http.req.trolley.TrolleyDelReq;
import com.selnovia.yijiaxq.http.req.trolley.TrolleyGoodNumChangeReq;
import com.selnovia.yijiaxq.http.req.trolley.TrolleyListReq;
import com.selnovia.yijiaxq.http.req.usr.PartnerReq;
import com.selnovia.yijiaxq.http.resp.base.AdvListResp;
import com.selnovia.yijiaxq.http.resp.usr.PartnerResp;
import com.selnovia.yijiaxq.ui.fragment.Home;
import com.selnovia.yijiaxq.ui.fragment.Me;
import com.selnovia.yijiaxq.ui.fragment.Trolley;
import com.selnovia.yijiaxq.ui.home.message.SysMessage;
import com.selnovia.yijiaxq.ui.me.ProfectInfo;
import com.selnovia.yijiaxq.ui.web.CommonWeb;
import com.selnovia.yijiaxq.ui.web.Order_Web;
import com.selnovia.yijiaxq.util.LoginUtil;

import org.cj.http.protocol._IProtocol;

public class Main extends MainBase implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Push payload carried in the launching intent; handlerPush() picks a screen from its type.
	 */
	Msg msg=new Msg();
	FragmentManager fragmentManager;
	RadioGroup group;
	Intent newIntent;
	Home home;
	Trolley trolley;
	Me me;

	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * always shows the toast.
	 */
	long lastTime;
	
	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.main);
		
		fragmentManager = getSupportFragmentManager();
		
		group = (RadioGroup) findViewById(R.id.radioGroup1);

		group.setOnCheckedChangeListener(this);
		// check() calls onCheckedChanged synchronously, so home is created here, before the
		// receiver registered below can call home.notifyMsg().
		group.check(R.id.radio0);

		PushManager.getInstance().initialize(this.getApplicationContext());
		if(getIntent().hasExtra(Msg.class.getSimpleName()))
			msg=	(Msg) getIntent().getExtras().get(Msg.class.getSimpleName());
		// Defers handlerPush() by 1000 ms, so the push target screen is started after initView has
		// returned.
		new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				handlerPush();
				
			}
			
		}.sendEmptyMessageDelayed(0, 1000);
		

		if (isLogin()) {
			// A logged-in user with an empty community id is sent to ProfectInfo and this activity
			// finishes; partner, chat and ad loading are skipped.
			if(getUsr().getAddress().getCommunity_id().equals("")){
				startActivity(new Intent(this,ProfectInfo.class));
				finish();
			}else{
				getPartnerReq();
				LogChat();
				GetAdv();
			}
		}else
         {	getPartnerReq();
		   GetAdv();}
		
		IntentFilter filter=new IntentFilter();
		filter.addAction( Action.PUSH_REGISTER );
		filter.addAction( Action.PUSH_EVENT_UPDATE );
		filter.addAction( Action.PUSH_NOTICE_NOTICE );
		filter.setPriority( 900 );
		// Unregistered in onDestroy.
		registerReceiver( receiver, filter );
		
		
	}
	
	public void GetAdv(){
		LaunchProtocol(new AdvListReq(getUsr()), -1);
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			
			String action = intent.getAction();
			if( action.equals( Action.PUSH_REGISTER ) ){
				// Registers the push client id kept in the application store under PUSH_CID, with
				// an empty string as the default.
				LaunchProtocol( new AndroidRegisterReq((String)MyApplication.get().get( "PUSH_CID", "") ), -1 );
			}
			
			if( action.equals( Action.PUSH_EVENT_UPDATE ) ){
				home.notifyMsg(0);
			}

			if( action.equals( Action.PUSH_NOTICE_NOTICE ) ){
				home.notifyMsg(0);
			}
		}
	};
	
	public void LogChat(){
		MyApplication.get().getLogUtil().d(getUsr().getIm_id());
		
		// Chat login is attempted only when the user has an IM id; a message with what 1 from
		// LoginUtil's handler triggers the nickname update on a new thread instead of the
		// handler's thread.
		if(!getUsr().getIm_id().equals(""))
			new LoginUtil().login(this.getUsr(), this, new Handler(
					new Handler.Callback() {
						
						@Override
						public boolean handleMessage(Message message) {
							switch (message.what) {
							case 1:
								
							new Thread(new Runnable() {				
								@Override
								public void run() {
									boolean newnick=EMChatManager.getInstance().updateCurrentUserNick(getUsr().getName());//修改IM用户昵称
									MyApplication.get().getLogUtil().i("update nick "+newnick);
								}
							}).start();								
								break;
	
							default:
								break;
							}
							return false;
						}
					}));
	 }
	
	
	
	public void getPartnerReq()
	{
		LaunchProtocol(new PartnerReq(getUsr()), -1);
	}
	
	/**
	 * Each reply first gets the superclass handling and is then dispatched by request class;
	 * partner data is stored application-wide under PARTNER before home and trolley re-read their
	 * location.
	 */
	public void response(_IProtocol _protocol, String content) throws Exception {
		super.response(_protocol, content);
		
		if(_protocol instanceof PartnerReq){
			PartnerResp msg = new PartnerResp();
			msg.parseResponseData(content);
			MyApplication.get().set("PARTNER", msg.getPartner());
			if(home!=null)
				home.setLoc();
			if(trolley!=null)
				trolley.setLoc();
		}
		
		else if(_protocol instanceof GoodIndexReq){
			home.response(_protocol, content);
		}
		
		else if(_protocol instanceof AdvListReq){
			AdvListResp resp = new AdvListResp();//广告
			resp.parseResponseData(content);
			home.notifyAdv(resp.getItems());
			
		}
		
		else if(_protocol instanceof TrolleyListReq){
			trolley.response(_protocol, content);
		}
		else if(_protocol instanceof TrolleyGoodNumChangeReq){
			trolley.response(_protocol, content);
		}else if(_protocol instanceof TrolleyDelReq){
			trolley.response(_protocol, content);
		}		
		
		
	}
	
	public void responseByException(_IProtocol _protocol, Throwable exception)
	{
		super.responseByException(_protocol, exception);
		// Only goods-index and trolley-list failures are forwarded; other failures get only the
		// superclass handling.
		if(_protocol instanceof GoodIndexReq){
			home.responseByException(_protocol, exception);
		}else if(_protocol instanceof TrolleyListReq){
			trolley.responseByException(_protocol, exception);
		}		
	}
	
	public void handlerPush(){
		Order order=new Order();
		// Example: type 2 with id 42 opens CommonWeb on yh_msg_open_content.html?msg_id=42&; type
		// 3 opens Order_Web with an Order holding the message's id and status; any other type
		// opens nothing.
		switch (msg.getType()) {
		case 1:
			startActivity(new Intent(this,SysMessage.class));
			break;
		case 2:
			startActivity(new Intent(this,CommonWeb.class).putExtra("TITLE",getResources().getString(R.string.msg_detail)).putExtra("URL", "yh_msg_open_content.html?msg_id="+msg.getId()+"&"));
			break;
		case 3:
			order.setId(msg.getId());
			order.setStatus(msg.getStatus());
			startActivity(new Intent(this,Order_Web.class).putExtra(Order.class.getSimpleName(), order));
			break;

		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// One transaction per tab change: every existing fragment is hidden, and the chosen one is
		// created and added to R.id.content on first use, then shown; the whole transaction is
		// committed at the end.
		FragmentTransaction transaction = fragmentManager.beginTransaction()
				.setCustomAnimations(com.easemob.easeui.R.anim.fade_in, com.easemob.easeui.R.anim.fade_out);
		
		switch (checkedId) {
			case R.id.radio0: {
				hideFragment(transaction);
				if (home == null){
					home = new Home();
					transaction.add(R.id.content, home);
				}
				transaction.show(home);
				
				
				

			}
				break;
	
			case R.id.radio1: {
				hideFragment(transaction);
				if (trolley == null){
					trolley = new Trolley();
					transaction.add(R.id.content, trolley);
				}
				transaction.show(trolley);
				
				//refresh data of trolley
				new Handler(){

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						// Runs 300 ms after the switch; commit() is asynchronous, so the delay
						// gives the transaction time to run before the fragment is refreshed.
						trolley.refresh();
					}
				}.sendEmptyMessageDelayed(0, 300);
			}
				break;
	
			case R.id.radio2: {
				hideFragment(transaction);
				if (me == null) 
				{
					me = new Me();
					transaction.add(R.id.content, me);
				}
				transaction.show(me);
				new Handler(){
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						// Uses the same 300 ms delay as the trolley tab, so the Me fragment
						// reloads its data after being shown.
						me.initData();
					}
					
				}.sendEmptyMessageDelayed(0, 300);
			}
			
				break;
	
			default:
				break;
		}

		transaction.commit();
		}

		/**
		 * Hides whichever fragments have been created; null ones were never added.
		 */
		void hideFragment(FragmentTransaction transaction) {
		if (home != null) {
			transaction.hide(home);
		}
		if (trolley != null) {
			transaction.hide(trolley);
		}
		if (me != null) {
			transaction.hide(me);
		}

	}
		public void changeTohome()
		{
			// Checking radio0 runs onCheckedChanged, which performs the actual fragment switch.
			group.check(R.id.radio0);
		}

		public boolean isLogin()
		{
			return ((MyApplication)(MyApplication.get())).isLogin();
		}
		@Override
		protected void onDestroy() {
			
			unregisterReceiver( receiver );
			super.onDestroy();
		}
	@Override
		protected void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			// Remembered so that onResume refreshes the current tab; it is never reset, so after
			// the first new intent every later resume does this.
			this.newIntent=intent;
			// The new intent (e.g. a tapped push notification's) replaces the one getIntent() returns.
			setIntent(intent);
			if(getIntent().hasExtra(Msg.class.getSimpleName()))
				msg=	(Msg) getIntent().getExtras().get(Msg.class.getSimpleName());
			
			// Unlike initView, the push target opens at once here; the app then returns to the
			// Home tab and reloads chat login and partner data.
			handlerPush();
			
			changeTohome();
			
			LogChat();
			
			getPartnerReq();
			
			new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if(me!=null)
					me.initData();
				}
				
			}.sendEmptyMessageDelayed(0, 300);
			
			PushManager.getInstance().initialize(this.getApplicationContext());
		}
	@Override
	protected void onResume() {
		super.onResume();
		
		if(newIntent!=null){
		// Refreshes the visible tab's fragment, which was created when that tab was chosen.
		switch (group.getCheckedRadioButtonId()) {
		case R.id.radio0:
			home.setLoc();
			
			break;
			case R.id.radio1:
				trolley.setLoc();
				trolley.refresh();
	
			break;
			case R.id.radio2: {
				me.initData();
			}
	
				break;
	
			default:
				break;
			}
		}
		// On the Me tab with a stored new intent, initData therefore runs twice.
		if(me!=null){
			me.initData();
		}
	}
	@Override
	public void onBackPressed() {
		
		// A second back press within 2000 ms shuts down Fresco and leaves the app (every screen
		// finishes, the process ends); either way the in-memory copy of the stored values is cleared.
		if(System.currentTimeMillis()-lastTime>2000){
			// Example: with lastTime at 0, the first press always shows the toast; a second press
			// 1500 ms later exits, while one 2500 ms later shows the toast again.
			showToast(R.string.CLICK_AGAIN_EXIT);
			lastTime=System.currentTimeMillis();
		}else{
			Fresco.shutDown();
			MyApplication.get().finish();
		}
		MyApplication.get().clear();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);		
		// The branch is chosen by resultCode, not requestCode; COMMUNITY and OK both reload ads,
		// the tab locations and partner data.
		if(resultCode==Action.COMMUNITY){
			LaunchProtocol(new AdvListReq(getUsr()), -1);
				if(home!=null)
					home.setLoc();
				if(trolley!=null)
					trolley.setLoc();
				getPartnerReq();
		}
		else if(resultCode==Action.OK){
			LaunchProtocol(new AdvListReq(getUsr()), -1);
			if(home!=null)
				home.setLoc();
			if(trolley!=null)
				trolley.setLoc();
			getPartnerReq();
		}	
	}

}
