package com.selnovia.yijiaxq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.easemob.chat.EMChatManager;
import com.example.pay.PayTask;
import com.igexin.sdk.PushManager;
import com.selnovia.yijiaxq.bean.Address;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.data.CacheDatabase;
import com.selnovia.yijiaxq.ui.home.SelCommunity;
import com.selnovia.yijiaxq.ui.me.loc.SelCityCounty;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import yijia.server.Server;
import yijia.server.Store;

/** Runs the app under Robolectric against the backend stand-in, started in-process on the configured port. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
	/** The account signIn() makes: phone, password as typed, and its community (seed.xml: 杭州 西湖区 翠苑一区). */
	protected static final String TEL = "13800000001", PWD = "123456", CITY = "1", COUNTY = "11", COMMUNITY = "111";

	/**
	 * One server is shared by all tests of a class; resetState clears its data before each test.
	 */
	protected static Server server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = Server.start(Server.PORT);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void resetState() {
		server.reset();
		// An empty session means logged out, as LoginTest checks after a refused login.
		Config.getInstance().setSession("");
		// Android creates the manifest's providers at start; Robolectric leaves that to the test.
		Robolectric.setupContentProvider(CacheDatabase.class);
		// These classes keep static state, so each test starts from a clean one.
		EMChatManager.reset();
		PushManager.reset();
		PayTask.reset();
		WXAPIFactory.reset();
	}

	/**
	 * Makes a logged-in user with a community, as a login leaves it: the user and a session in the server's
	 * store, the session in Config and the app's "USR" (password as typed, the address with the community).
	 */
	protected static User signIn() {
		Store.User u = new Store.User();
		u.id = "900";
		u.tel = TEL;
		u.pwd = md5(PWD);
		Store.Rec addr = address("901", CITY, COUNTY, COMMUNITY, "张三", TEL, "1幢101室");
		u.addrs.add(addr);
		server.store().users.put(u.id, u);
		// The same id goes into the server's sessions and into Config, so the app's requests count
		// as this user's.
		String sid = "5e55100000000001";
		server.store().sessions.put(sid, u);
		Config.getInstance().setSession(sid);

		User usr = new User();
		usr.setId(u.id);
		usr.setTel(TEL);
		usr.setPwd(PWD);
		// The id "900" gives "u900".
		usr.setIm_id("u" + u.id);
		Address a = new Address();
		a.setCity_id(CITY);
		a.setCity_name(addr.get("city_name"));
		a.setCounty_id(COUNTY);
		a.setCounty_name(addr.get("county_name"));
		a.setCommunity_id(COMMUNITY);
		a.setCommunity_name(addr.get("community_name"));
		a.setName(addr.get("name"));
		a.setTel(TEL);
		a.setAddress(addr.text);
		usr.setAddress(a);
		MyApplication.get().set("USR", usr);
		return usr;
	}

	/** An address row in the signIn() community, for the server's store. */
	protected static Store.Rec address(String id, String name, String tel, String street) {
		return address(id, CITY, COUNTY, COMMUNITY, name, tel, street);
	}

	/** An address row for the server's store, with the names from its geography (Store.address). */
	protected static Store.Rec address(String id, String cityId, String countyId, String communityId, String name,
			String tel, String street) {
		return server.store().address(id, cityId, countyId, communityId, name, tel, street);
	}

	protected static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			// Signum 1 keeps the digest non-negative. %032x restores leading zeros that BigInteger
			// drops: a digest starting with 0x0a would otherwise give 31 digits.
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds (replies arrive from background threads). */
	protected static void waitUntil(BooleanSupplier done) {
		// At most 2000 rounds of at least 10 ms each, so 20 s or more, before failing.
		for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One last idle and check, so a condition reached in the final round still counts, and a
		// miss fails with a message.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("condition not reached", done.getAsBoolean());
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent());
	}

	/**
	 * Builds the activity of class cls that from starts next (for a result), lets act work on it until it
	 * finishes, and hands its result back to from. Returns the started activity.
	 */
	protected static <T extends Activity> T startedForResult(Activity from, Class<T> cls, Consumer<T> act) {
		Intent intent = nextStarted(from);
		// Fails early when from started a different screen than expected.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		T a = start(cls, intent);
		act.accept(a);
		// The result code and intent are read only once the activity is finishing.
		waitUntil(a::isFinishing);
		// Robolectric does not pass the result back by itself; receiveResult delivers it to from's
		// onActivityResult.
		shadowOf(from).receiveResult(intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** On the SelCityCounty screen from has just started for a result: picks the city, then the county, by name. */
	protected static void pickCounty(Activity from, String city, String county) {
		startedForResult(from, SelCityCounty.class, s -> {
			ListView cities = s.findViewById(R.id.my_set_adresschoose_listview_1);
			// The lists fill from a server reply, so clicking before then would find nothing.
			waitUntil(() -> cities.getAdapter().getCount() > 0);
			shadowOf(cities).clickFirstItemContainingText(city);
			shadowOf((ListView) s.findViewById(R.id.my_set_adresschoose_listview_2)).clickFirstItemContainingText(county);
		});
	}

	/** On the SelCommunity screen from has just started for a result: picks the community by name. */
	protected static void pickCommunity(Activity from, String community) {
		startedForResult(from, SelCommunity.class, s -> {
			ListView list = s.findViewById(R.id.listView1);
			waitUntil(() -> list.getAdapter().getCount() > 0);
			shadowOf(list).clickFirstItemContainingText(community);
		});
	}

	/** The user signIn() makes, as the server keeps it. */
	protected static Store.User user() {
		return server.store().users.get("900");
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for an alert the app shows (not a request's progress dialog) and returns it. */
	protected static AlertDialog alertShown() {
		// ProgressDialog is an AlertDialog too, so dialogs shown while a request runs must be
		// skipped.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** A finger pulling a refresh layout or a list down from its top. */
	protected static void pullDown(View refresh) {
		// The finger goes down at y 10, moves to 60 and 600, and lifts at 600: a 590 px pull, at
		// event times 0, 10, 20 and 40 ms.
		float[] ys = { 10, 60, 600 };
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
		for (int i = 1; i < ys.length; i++)
			refresh.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 100, ys[2], 0));
	}

	/** Runs act with the device's network down and waits for the request it makes to fail; then the network is back. */
	protected static void offline(Runnable act) {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// Kept so the same network can be put back afterwards.
		NetworkInfo up = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// Clears older toasts, so an earlier copy of the same message cannot satisfy the wait.
		ShadowToast.reset();
		act.run();
		waitUntil(() -> "网络不可用，请检查网络设置".equals(toast()));
		shadowOf(cm).setActiveNetworkInfo(up);
	}

	/** Waits for the next activity the given one starts and returns its intent. */
	protected static Intent nextStarted(Activity from) {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the first one found is kept in
		// next[0] and is not polled for again.
		waitUntil(() -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}
}
