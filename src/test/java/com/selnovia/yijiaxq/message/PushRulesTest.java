/*
 * Pins down what the message jobs depend on. `JsonUtil.parse` turns a push JSON into a Msg
 * broadcast plus a notification, while a body without status, or one that is not JSON, yields
 * neither. The notification's tap intent depends on the payload type and on whether the app is in
 * front: Main, or Loading when no task runs, hands the Msg on to the target. `MsgUtil` keeps read
 * marks by type. Foreground state is set through Robolectric's ActivityManager shadow, using
 * `setProcess` for importance and `setTasks` for the task list, and these static helpers are
 * shared with MessageJobsTest.
 */
package com.selnovia.yijiaxq.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.selnovia.yijiaxq.JobTestBase;
import com.selnovia.yijiaxq.bean.Msg;
import com.selnovia.yijiaxq.bean.Order;
import com.selnovia.yijiaxq.data.MsgUtil;
import com.selnovia.yijiaxq.ui.Loading;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.home.message.SysMessage;
import com.selnovia.yijiaxq.ui.service.JsonUtil;
import com.selnovia.yijiaxq.ui.service.NotificationMgr;
import com.selnovia.yijiaxq.ui.web.CommonWeb;
import com.selnovia.yijiaxq.ui.web.Order_Web;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the message jobs rest on: a push payload's parsing and routing by type, and the read marks. */
public class PushRulesTest extends JobTestBase {

	/**
	 * The Robolectric application. Notifications and broadcasts are read from it.
	 */
	Context app = RuntimeEnvironment.getApplication();

	@Before
	public void forget() throws Exception {
		forgetNotificationMgr();
	}

	@Test
	public void payloadBecomesMsgAndBadOneIsDropped() {
		// One receiver collects intents from both actions into a single list.
		List<Intent> told = listen("com.selnovia.yijiaxq.push.notice", "PUSH_UPDATE");
		inBackground();
		JsonUtil.parse("{\"type\":3,\"status\":2,\"title\":\"订单已发货\",\"date\":\"20250401090000\",\"id\":\"77\"}", app);
		// This body has no status field and is dropped, like the non-JSON one below.
		JsonUtil.parse("{\"type\":3,\"title\":\"无状态\",\"date\":\"20250401090000\",\"id\":\"78\"}", app);
		JsonUtil.parse("not json", app);
		// Broadcasts are queued on the main looper and only reach the receiver once it is idled.
		shadowOf(Looper.getMainLooper()).idle();
		// Only the first of the three parses produced a broadcast.
		assertEquals(1, told.size());
		Msg msg = (Msg) told.get(0).getSerializableExtra(Msg.class.getName());
		assertEquals(3, msg.getType());
		assertEquals(2, msg.getStatus());
		assertEquals("订单已发货", msg.getTitle());
		assertEquals("20250401090000", msg.getDate());
		assertEquals("77", msg.getId());
		// A parsed Msg comes out with flag "0".
		assertEquals("0", msg.getFlag());
		// The two dropped bodies post no notification either.
		assertEquals(1, notifications().size());
	}

	@Test
	public void tapOpensTargetByType() {
		// the app in front but not on Main: the tap opens the target itself
		inFront(SysMessage.class);
		// With the app in front but Main not on top, each type opens its target directly: type 1
		// the notice list, type 2 a web page for the id, type 3 an order page.
		assertEquals(SysMessage.class.getName(), tap(1, 0, "1").getComponent().getClassName());
		Intent web = tap(2, 0, "3");
		assertEquals(CommonWeb.class.getName(), web.getComponent().getClassName());
		assertEquals("yh_msg_open_content.html?msg_id=3&", web.getStringExtra("URL"));
		Intent order = tap(3, 2, "9");
		assertEquals(Order_Web.class.getName(), order.getComponent().getClassName());
		Order o = (Order) order.getSerializableExtra("Order");
		assertEquals("9", o.getId());
		// The Order is built from the payload's id and status.
		assertEquals(2, o.getStatus());

		// in the background the tap goes through Main (still running) or Loading, which hand the Msg on
		inBackground();
		Intent viaMain = tap(2, 0, "4");
		assertEquals(Main.class.getName(), viaMain.getComponent().getClassName());
		assertEquals("4", ((Msg) viaMain.getSerializableExtra("Msg")).getId());
		// With no task left, the tap goes to Loading instead of Main.
		setTasks(Collections.emptyList());
		Intent viaLoading = tap(3, 5, "10");
		assertEquals(Loading.class.getName(), viaLoading.getComponent().getClassName());

		signIn();
		Main main = start(Main.class, viaMain);
		// Idling one second lets Main's posted work run, after which Main forwards the Msg to the
		// web page for id 4.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent target = nextStarted(main);
		assertEquals(CommonWeb.class.getName(), target.getComponent().getClassName());
		assertEquals("yh_msg_open_content.html?msg_id=4&", target.getStringExtra("URL"));
		Loading loading = start(Loading.class, viaLoading);
		// 3.1 seconds of idle covers Loading's wait before it starts Main. That Main then opens
		// the order page with the payload's status 5.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		Intent toMain = nextStarted(loading);
		assertEquals(Main.class.getName(), toMain.getComponent().getClassName());
		Main main2 = start(Main.class, toMain);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent order2 = nextStarted(main2);
		assertEquals(Order_Web.class.getName(), order2.getComponent().getClassName());
		assertEquals(5, ((Order) order2.getSerializableExtra("Order")).getStatus());
	}

	@Test
	public void readMarksAreKeptPerType() {
		Msg notice = new Msg();
		notice.setId("1");
		notice.setType(1);
		MsgUtil.insert(notice);
		Msg platform = new Msg();
		platform.setId("3");
		platform.setType(2);
		MsgUtil.insert(platform);
		// Each type's query returns only the mark inserted with that type.
		assertEquals(1, MsgUtil.query("1").size());
		assertEquals("1", MsgUtil.query("1").get(0).getId());
		assertEquals(1, MsgUtil.query("2").size());
		assertEquals("3", MsgUtil.query("2").get(0).getId());
	}

	/** The intent a tap on the notification for this payload would open. */
	Intent tap(int type, int status, String id) {
		// The newest notification is read right after `parse`, with no looper idle in between.
		JsonUtil.parse("{\"type\":" + type + ",\"status\":" + status + ",\"title\":\"t\",\"date\":\"20250401090000\",\"id\":\""
				+ id + "\"}", app);
		List<Notification> all = notifications();
		// The last notification in the list is the one this payload posted, and its PendingIntent
		// keeps the intent a tap would send.
		return shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent();
	}

	List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	List<Intent> listen(String... actions) {
		List<Intent> got = new ArrayList<>();
		IntentFilter f = new IntentFilter();
		for (String a : actions)
			f.addAction(a);
		// The receiver stays registered on the application for the rest of the test, and the list
		// fills as broadcasts are delivered.
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				got.add(i);
			}
		}, f);
		return got;
	}

	/** The app's process in front with the activity of this class on top of its task. */
	static void inFront(Class<?> top) {
		Context app = RuntimeEnvironment.getApplication();
		setProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
		// Main is the task's base in every case, and `top` sets only which activity shows.
		t.baseActivity = new ComponentName(app, Main.class);
		t.topActivity = new ComponentName(app, top);
		setTasks(Collections.singletonList(t));
	}

	/** The app's process in the background, its task (Main) still there. */
	static void inBackground() {
		// `inFront` sets the task and a foreground process, then the cached importance replaces
		// the process entry while the task stays.
		inFront(Main.class);
		setProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
	}

	static void setProcess(int importance) {
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
		p.processName = app.getPackageName();
		p.importance = importance;
		// The list set here replaces any process entry set before.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(p));
	}

	static void setTasks(List<ActivityManager.RunningTaskInfo> tasks) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
	}

	/** NotificationMgr keeps the first context it is given for the life of the process; each test has a new one. */
	static void forgetNotificationMgr() throws Exception {
		// The name must match NotificationMgr's static field exactly. If it does not,
		// `getDeclaredField` throws `NoSuchFieldException` and every test's setup fails.
		Field f = NotificationMgr.class.getDeclaredField("manger");
		f.setAccessible(true);
		f.set(null, null);
	}
}
