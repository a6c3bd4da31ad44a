/*
 * Drives the message screens end to end under Robolectric, checking each routing step against the
 * intent the current screen just fired. `started` reads that intent and checks its target class,
 * and `start` then opens the screen it names. The tests cover the message centre's three lists
 * (system notices, platform messages and service conversations), a consult from a good's detail
 * page through the chat login into Chat, and push payloads shown either as Home's strip or as a
 * notification. Foreground and background state come from PushRulesTest's static helpers, and the
 * static row helpers below read list rows from adapter data.
 */
package com.selnovia.yijiaxq.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.igexin.sdk.PushManager;
import com.selnovia.yijiaxq.JobTestBase;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.bean.Msg;
import com.selnovia.yijiaxq.data.MsgUtil;
import com.selnovia.yijiaxq.ui.Login;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.home.Chat;
import com.selnovia.yijiaxq.ui.home.GoodDetail;
import com.selnovia.yijiaxq.ui.home.message.KfMessage;
import com.selnovia.yijiaxq.ui.home.message.MyMessage;
import com.selnovia.yijiaxq.ui.home.message.SysMessage;
import com.selnovia.yijiaxq.ui.home.message.YijiaMessage;
import com.selnovia.yijiaxq.ui.me.SystemSet;
import com.selnovia.yijiaxq.ui.web.CommonWeb;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Message centre, customer-service chat, push notifications. */
public class MessageJobsTest extends JobTestBase {

	@Before
	public void resetStandIns() throws Exception {
		// NotificationMgr is static and outlives a test, so it is cleared before each one;
		// otherwise notifications could go to an earlier test's application.
		PushRulesTest.forgetNotificationMgr();
	}

	@Test
	public void messageCentre() {
		// The settings screen's entry is only checked for its target. The centre used below is the
		// one that Main's right button opens.
		signIn();
		SystemSet set = start(SystemSet.class);
		set.findViewById(R.id.button8).performClick();
		started(set, MyMessage.class);
		Main main = start(Main.class);
		main.findViewById(R.id.right).performClick();
		MyMessage centre = start(MyMessage.class, started(main, MyMessage.class));

		// system notices: newest first, unread until tapped, and still read when the screen comes back
		centre.findViewById(R.id.button1).performClick();
		// The intent is kept so a second, fresh SysMessage can be started from it. That proves the
		// read mark is stored, not held in one screen's adapter.
		Intent toSys = started(centre, SysMessage.class);
		SysMessage sys = start(SysMessage.class, toSys);
		ListView notices = sys.findViewById(R.id.listView);
		// The list loads asynchronously, so the test polls. `rows` counts without header and
		// footer, so 2 means two notices.
		waitUntil(() -> rows(notices).getCount() == 2);
		assertEquals("春节配送安排", text(notices, 0, R.id.textView3));
		assertEquals("2025-02-10 08:00", text(notices, 0, R.id.textView2));
		// A row counts as unread when its textView1 mark is visible.
		assertTrue(unread(notices, 0) && unread(notices, 1));
		click(notices, 0);
		assertFalse(unread(notices, 0));
		// On the reopened screen row 0 stays read and row 1 stays unread, so marks are kept per
		// message, not per list.
		SysMessage again = start(SysMessage.class, toSys);
		ListView reopened = again.findViewById(R.id.listView);
		waitUntil(() -> rows(reopened).getCount() == 2);
		assertFalse(unread(reopened, 0));
		assertTrue(unread(reopened, 1));

		// platform messages: a tap opens the message's page
		centre.findViewById(R.id.button2).performClick();
		YijiaMessage yj = start(YijiaMessage.class, started(centre, YijiaMessage.class));
		ListView msgs = yj.findViewById(R.id.listView);
		waitUntil(() -> rows(msgs).getCount() == 2);
		assertEquals("积分兑换上新", text(msgs, 0, R.id.textView3));
		click(msgs, 0);
		Intent page = started(yj, CommonWeb.class);
		// The page address carries the tapped message's id, here 4.
		assertEquals("yh_msg_open_content.html?msg_id=4&", page.getStringExtra("URL"));
		assertEquals("消息详情", page.getStringExtra("TITLE"));
		// The tap left one read mark under type "2", and `MsgUtil.query` takes the type as a
		// string.
		assertEquals(1, MsgUtil.query("2").size());

		// service conversations, from the chat stand-in
		EMChatManager.getInstance().login("u900", PWD, null);
		EMMessage m = EMMessage.createTxtReceiveMessage("您好，请问需要什么？", "kf1");
		m.setAttribute("hhr_nick", "王师傅");
		EMChatManager.getInstance().receiveMessage(m);
		centre.findViewById(R.id.button3).performClick();
		KfMessage kf = start(KfMessage.class, started(centre, KfMessage.class));
		// `conversations` copes with the list being the container's child directly or one level
		// deeper.
		ListView conversations = conversations(kf);
		assertEquals(1, conversations.getCount());
		// Row text1 shows the nick, not the sender id kf1. The Chat intent below carries both
		// values.
		assertEquals("王师傅", text(conversations, 0, android.R.id.text1));
		click(conversations, 0);
		Intent chat = started(kf, Chat.class);
		assertEquals("kf1", chat.getStringExtra("userId"));
		assertEquals("王师傅", chat.getStringExtra("extra_usr_name"));
	}

	@Test
	public void customerServiceChat() {
		Good good = new Good();
		good.setId("1");
		// The good travels as a Serializable extra keyed by the Good class's simple name, and only
		// its id is set.
		Intent toGood = new Intent().putExtra(Good.class.getSimpleName(), good);
		// logged out, the consult button offers Login
		GoodDetail guest = start(GoodDetail.class, toGood);
		guest.findViewById(R.id.button1).performClick();
		// The extra's default is false, so a missing `Login.back` fails this check.
		assertTrue(started(guest, Login.class).getBooleanExtra(Login.back, false));

		// logged in, with the chat login at start failed: the button logs in to chat first
		signIn();
		// The chat login that Main tries at start is made to fail once. This leaves chat logged
		// out while the app user is signed in.
		EMChatManager.getInstance().failNextLogin(1, "offline");
		Main main = start(Main.class);
		// Main has loaded its partner once the partner's `kfim_id` reads kf1. That id is the chat
		// target the consult button uses.
		waitUntil(() -> main.getPartner().getKfim_id().equals("kf1"));
		assertFalse(EMChatManager.getInstance().isLoggedIn());
		GoodDetail detail = start(GoodDetail.class, toGood);
		View consult = detail.findViewById(R.id.button1);
		consult.performClick();
		// The first click logs in to chat and does not open Chat. The test waits until the button
		// is enabled again, and by then the login is done, as the next line checks.
		waitUntil(consult::isEnabled);
		assertTrue(EMChatManager.getInstance().isLoggedIn());
		// Now logged in, the second click starts Chat with the service id.
		consult.performClick();
		Intent toChat = started(detail, Chat.class);
		assertEquals("kf1", toChat.getStringExtra("userId"));
		Chat chat = start(Chat.class, toChat);
		assertEquals("王师傅", ((TextView) chat.findViewById(R.id.title)).getText().toString());
		((TextView) chat.findViewById(R.id.et_sendmessage)).setText("牛奶还有吗？");
		chat.findViewById(R.id.btn_send).performClick();
		ListView said = chat.findViewById(R.id.list);
		// The sent text becomes the single row, shown in text2.
		assertEquals(1, said.getCount());
		assertEquals("牛奶还有吗？", text(said, 0, android.R.id.text2));

		// `setup` runs the lifecycle up to resumed, so a freshly built list shows the one
		// conversation with its last message.
		ActivityController<KfMessage> shown = Robolectric.buildActivity(KfMessage.class).setup();
		ListView conversations = conversations(shown.get());
		assertEquals(1, conversations.getCount());
		assertEquals("王师傅", text(conversations, 0, android.R.id.text1));
		assertEquals("牛奶还有吗？", text(conversations, 0, android.R.id.text2));

		KfMessage again = shown.recreate().get(); // e.g. turned: one list, whose rows open the chat
		// Recreation must not add a second list to the container.
		assertEquals(1, ((ViewGroup) again.findViewById(R.id.container)).getChildCount());
		click(conversations(again), 0);
		assertEquals("kf1", started(again, Chat.class).getStringExtra("userId"));
	}

	@Test
	public void pushNotifications() {
		signIn();
		// A controller is kept so `newIntent` can later hand the notification's tap to this same
		// Main.
		ActivityController<Main> running = Robolectric.buildActivity(Main.class).setup();
		Main main = running.get();
		Context app = RuntimeEnvironment.getApplication();

		// the client id is kept and registered with the server
		PushManager.getInstance().deliverClientId(app, "cid-42");
		// The client id reaches the server record of user 900 asynchronously, and the app also
		// keeps it under `PUSH_CID`.
		waitUntil(() -> "cid-42".equals(server.store().users.get("900").cid));
		assertEquals("cid-42", MyApplication.get().get("PUSH_CID", ""));

		// Main in front: Home shows the new-message strip
		PushRulesTest.inFront(Main.class);
		View strip = main.findViewById(R.id.text_msg);
		assertEquals(View.GONE, strip.getVisibility());
		// A type 1 payload arriving while Main is on top turns the strip visible.
		PushManager.getInstance().deliverPayload(app, payload(1, "1"));
		waitUntil(() -> strip.getVisibility() == View.VISIBLE);

		// in the background: the notification's tap brings Main back, which opens the notice list
		PushRulesTest.inBackground();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		PushManager.getInstance().deliverPayload(app, payload(1, "2"));
		// The count rises to 2 with this background payload.
		waitUntil(() -> shadowOf(nm).getAllNotifications().size() == 2);
		PushManager.getInstance().deliverPayload(app, payload(2, "3")); // a newer one leaves this its own message
		waitUntil(() -> shadowOf(nm).getAllNotifications().size() == 3);
		// Index 1 is the notification posted for id 2. Its tap targets Main and carries the Msg.
		Notification n = shadowOf(nm).getAllNotifications().get(1);
		assertEquals("停水通知", shadowOf(n).getContentText().toString());
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Main.class.getName(), tap.getComponent().getClassName());
		assertEquals("2", ((Msg) tap.getSerializableExtra("Msg")).getId());
		// Earlier starts are cleared so `started` sees only what the tap causes.
		shadowOf(main).clearNextStartedActivities();
		// Running Main receives the tap intent and opens the notice list for the type 1 message.
		running.newIntent(tap);
		started(main, SysMessage.class);
	}

	/**
	 * Builds a push body with a fixed title and a date written as yyyyMMddHHmmss, with status 0.
	 * For example `payload(2, "3")` gives type 2 and id "3", as UTF-8 bytes.
	 */
	static byte[] payload(int type, String id) {
		return ("{\"type\":" + type + ",\"status\":0,\"title\":\"停水通知\",\"date\":\"20250401090000\",\"id\":\"" + id + "\"}")
				.getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * Pops the next intent the activity started and fails unless it targets the class given. The
	 * intent is returned for its extras or for `start`.
	 */
	static Intent started(Activity from, Class<?> cls) {
		Intent i = nextStarted(from);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	/** The rows of an AutoListView, without its header and footer. */
	static ListAdapter rows(ListView list) {
		// The cast fails on a list without header or footer. `row` checks for that before calling
		// this.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Row i of the list (of an AutoListView: without its header row). */
	static View row(ListView list, int i) {
		// Each call inflates a fresh row with a null convertView, so what it reads comes from the
		// adapter's current data, not from the rows on screen.
		return list.getAdapter() instanceof HeaderViewListAdapter ? rows(list).getView(i, null, list)
				: list.getAdapter().getView(i, null, list);
	}

	static String text(ListView list, int i, int id) {
		return ((TextView) row(list, i).findViewById(id)).getText().toString();
	}

	static boolean unread(ListView list, int i) {
		return row(list, i).findViewById(R.id.textView1).getVisibility() == View.VISIBLE;
	}

	static void click(ListView list, int i) {
		// `performItemClick` wants the position counted with header rows. For example, with one
		// header row 0 is position 1, and the item id is read from the wrapping adapter at that
		// same position.
		int pos = i + list.getHeaderViewsCount();
		list.performItemClick(row(list, i), pos, list.getAdapter().getItemId(pos));
	}

	static ListView conversations(KfMessage kf) {
		// The container's first child is either the list itself or a group whose first child is
		// the list.
		View v = ((ViewGroup) kf.findViewById(R.id.container)).getChildAt(0);
		return (ListView) (v instanceof ListView ? v : ((ViewGroup) v).getChildAt(0));
	}
}
