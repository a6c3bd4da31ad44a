package org.cj;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.base.LoginReq;
import com.selnovia.yijiaxq.ui.me.ModifySex;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.cj.androidexception.SessionTimeoutException;
import org.cj.http.protocol._IProtocol;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import yijia.server.Server;

/** LaunchProtocol against a loopback reply: where the reply and the errors arrive. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentActivityTest {

	/** one of the app's screens, recording what the framework hands it */
	public static class Probe extends ModifySex {
		_IProtocol protocol;
		String content;
		boolean onMainThread;
		Throwable relogin;

		@Override
		public void response(_IProtocol p, String content) throws Exception {
			// super.response runs first so ModifySex's own handling still happens. If it throws,
			// the fields stay unset, content stays null, and idleUntil fails.
			super.response(p, content);
			protocol = p;
			this.content = content;
			// True only if the reply was delivered on the main looper's thread.
			onMainThread = Looper.myLooper() == getMainLooper();
		}

		@Override
		public void relogin(Throwable e) {
			// Recorded before calling super, so the value is kept even if the superclass call
			// throws.
			relogin = e;
			super.relogin(e);
		}
	}

	HttpServer server;
	/**
	 * volatile because the server's handler thread reads reply and writes sid, while the test
	 * thread writes reply and reads sid.
	 */
	volatile String reply;
	volatile String sid;

	@Before
	public void startServer() throws Exception {
		// Binding fails with an exception if the port is already taken, which stops the test
		// before it starts.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", Server.PORT), 0);
		server.createContext("/yijia_portal/", exchange -> {
			sid = exchange.getRequestHeaders().getFirst("APPSID");
			// The request body is read to its end and then ignored; only the header is inspected.
			exchange.getRequestBody().readAllBytes();
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			// The length sent is the UTF-8 byte count, not the character count. The two differ for
			// the Chinese des texts below, where each character takes three bytes.
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of 20 ms each, about ten seconds of waiting, before the final assert
		// fails.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void twoArgumentFormDeliversToResponse() throws Exception {
		Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
		// This session must reach the server as the APPSID header, which is checked below through
		// sid.
		Config.getInstance().setSession("s1");
		reply = "<resp rc=\"0\" des=\"\"/>";
		LoginReq req = new LoginReq("13800000000", "abc", "");
		// The two-argument form passes only a wait-message resource, yet the reply must still
		// reach Probe.response.
		probe.LaunchProtocol(req, R.string.wait);
		// Looked up right after launching, so this is the progress dialog LaunchProtocol opened.
		// It must be closed once the reply has been handled.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		idleUntil(() -> probe.content != null);
		assertSame(req, probe.protocol);
		assertEquals(reply, probe.content);
		assertTrue(probe.onMainThread);
		assertEquals("s1", sid);
		assertFalse(progress.isShowing());
	}

	@Test
	public void errorsReachOnFailureThenOnExceptionOrRelogin() throws Exception {
		Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
		List<String> calls = new ArrayList<String>();
		// A handler created with probe as its enclosing instance. It parses the reply itself, so
		// an error rc throws, and it logs the order of the failure callbacks.
		class Parsing extends BaseFragmentActivity.AsyncResponesHandler {
			Parsing() {
				probe.super();
			}

			@Override
			public void onParse(String content) throws Exception {
				super.onParse(content);
				// Per XmlProtocolTest, rc 500 makes this throw a DecodeMessageException whose
				// message is des, and rc 100 makes it throw a SessionTimeoutException.
				new DefaultResp().parseResponseData(content);
			}

			@Override
			public void onFailure(Throwable e) {
				calls.add("onFailure");
				super.onFailure(e);
			}

			@Override
			public void onException(Throwable e) {
				calls.add("onException");
				super.onException(e);
			}
		}
		reply = "<resp rc=\"500\" des=\"库存不足\"/>";
		// -1 is passed in place of a wait-message resource, and no dialog is checked here.
		probe.LaunchProtocol(new LoginReq("13800000000", "abc", ""), new Parsing(), -1);
		idleUntil(() -> calls.size() == 2);
		// onFailure must run before onException, and the des text must end up as the latest toast.
		assertEquals("[onFailure, onException]", calls.toString());
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

		// rc 100 makes parsing throw SessionTimeoutException, which must reach Probe.relogin.
		reply = "<resp rc=\"100\" des=\"\"/>";
		probe.LaunchProtocol(new LoginReq("13800000000", "abc", ""), new Parsing(), -1);
		idleUntil(() -> probe.relogin != null);
		assertTrue(probe.relogin instanceof SessionTimeoutException);
	}
}
