package com.selnovia.yijiaxq.sdk1tmp;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.easemob.chat.*;
import com.facebook.fresco.sample.configs.ConfigConstants;
import com.facebook.fresco.sample.instrumentation.*;
import com.igexin.sdk.PushManager;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.ui.home.Chat;
import com.selnovia.yijiaxq.ui.service.ShareService;
import com.selnovia.yijiaxq.util.LoginUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class Sdk1ScratchTest {
	@Test public void all() {
		Application app = RuntimeEnvironment.getApplication();
		final List<String> got = new ArrayList<String>();
		app.registerReceiver(new BroadcastReceiver() { public void onReceive(Context c, Intent i) { got.add(i.getAction()); } },
				new IntentFilter("com.selnovia.yijiaxq.push.register"));
		IntentFilter f = new IntentFilter("com.selnovia.yijiaxq.push.notice"); f.addAction("PUSH_UPDATE");
		app.registerReceiver(new BroadcastReceiver() { public void onReceive(Context c, Intent i) { got.add(i.getAction()); } }, f);
		PushManager.getInstance().deliverClientId(app, "cid-1");
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals("cid-1", MyApplication.get().get("PUSH_CID"));
		assertTrue(got.toString(), got.contains("com.selnovia.yijiaxq.push.register"));
		PushManager.getInstance().deliverPayload(app, "{\"type\":1,\"status\":0,\"title\":\"标题\",\"date\":\"20240101\",\"id\":\"9\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		System.out.println("GOT " + got);

		// login
		User u = new User(); u.setIm_id("me1"); u.setPwd("p"); u.setName("Me");
		final List<Integer> whats = new ArrayList<Integer>();
		new LoginUtil().login(u, app, new Handler(Looper.getMainLooper()) { public void handleMessage(Message m) { whats.add(m.what); } });
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(1), whats);
		assertTrue(EMChat.getInstance().isLoggedIn());

		Chat chat = Robolectric.buildActivity(Chat.class, new Intent().putExtra("userId", "kf1").putExtra("extra_usr_name", "Partner")).setup().get();
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("hello");
		chat.findViewById(R.id.btn_send).performClick();
		EMConversation c = EMChatManager.getInstance().getConversation("kf1");
		assertEquals(1, c.getAllMessages().size());
		assertEquals("Partner", c.getLastMessage().getStringAttribute("hhr_nick", ""));
		EMMessage in = EMMessage.createTxtReceiveMessage("hi back", "kf1");
		EMChatManager.getInstance().receiveMessage(in);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		ListView lv = (ListView) chat.findViewById(R.id.list);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("Partner", ((android.widget.TextView) chat.findViewById(R.id.title)).getText().toString());

		// kf message list
		android.support.v4.app.FragmentActivity fa = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
		android.widget.FrameLayout fl = new android.widget.FrameLayout(fa); fl.setId(R.id.container); fa.setContentView(fl);
		com.easemob.easeui.ui.EaseConversationListFragment fr = new com.easemob.easeui.ui.EaseConversationListFragment();
		final List<EMConversation> clicked = new ArrayList<EMConversation>();
		fr.setConversationListItemClickListener(new com.easemob.easeui.ui.EaseConversationListFragment.EaseConversationListItemClickListener() { public void onListItemClicked(EMConversation cc) { clicked.add(cc); } });
		fa.getSupportFragmentManager().beginTransaction().add(R.id.container, fr).commit();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		ListView l2 = (ListView) fl.getChildAt(0);
		assertEquals(1, l2.getAdapter().getCount());
		EMChatManager.getInstance().receiveMessage(EMMessage.createTxtReceiveMessage("x", "kf2"));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, l2.getAdapter().getCount());
		Shadows.shadowOf(l2).performItemClick(0);
		assertEquals("kf2", clicked.get(0).getUserName());
		assertEquals("x", ((android.widget.TextView) l2.getAdapter().getView(0, null, l2).findViewById(android.R.id.text2)).getText().toString());

		// drawee
		InstrumentedDraweeView iv = new InstrumentedDraweeView(app, ConfigConstants.getGenericDraweeHierarchy(app));
		new LinearLayout(app).addView(iv, 0);
		PerfListener pl = new PerfListener();
		iv.initInstrumentation("http://127.0.0.1:1/a.png", pl);
		iv.setController(ConfigConstants.getDraweeController(ConfigConstants.getImageRequest(iv, "http://127.0.0.1:1/a.png"), iv));
		assertEquals("http://127.0.0.1:1/a.png", iv.getController().getImageRequest().getSourceUri().toString());
		iv.setController(ConfigConstants.getDraweeController(ConfigConstants.getImageRequest(iv, ""), iv));
		for (int i = 0; i < 50 && pl.getFailedRequests() == 0; i++) { try { Thread.sleep(50); } catch (Exception e) {} Shadows.shadowOf(Looper.getMainLooper()).idle(); }
		System.out.println("PERF " + pl.getStartedRequests() + " " + pl.getFailedRequests());

		// wechat
		ShareService.getService().authToWX(WXAPIFactory.createWXAPI(app, "id"));
		ShareService.getService().shareToWeixin("txt");
		assertEquals(1, WXAPIFactory.getSentRequests().size());
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXAPIFactory.getSentRequests().get(0)).scene);
		EMChatManager.reset(); WXAPIFactory.reset(); PushManager.reset();
	}
}
