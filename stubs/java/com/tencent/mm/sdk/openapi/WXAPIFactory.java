// Stand-in for the messaging app SDK's api factory. Nothing is sent anywhere: each api records
// the requests it was asked to send, which a test reads with getSentRequests().
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
	private static final List<BaseReq> sent = new ArrayList<BaseReq>();
	private static String registeredAppId;
	private static boolean sendResult;

	/** Only keeps the context: it is called from field initialisers, before the activity is attached. */
	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				synchronized (WXAPIFactory.class) {
					registeredAppId = id;
				}
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				synchronized (WXAPIFactory.class) {
					sent.add(req);
					return sendResult;
				}
			}
		};
	}

	/** Copy of the requests sent so far, oldest first. */
	public static synchronized List<BaseReq> getSentRequests() {
		return new ArrayList<BaseReq>(sent);
	}

	public static synchronized String getRegisteredAppId() {
		return registeredAppId;
	}

	/** What sendReq answers; false (the messaging app not installed) until a test sets it. */
	public static synchronized void setSendResult(boolean result) {
		sendResult = result;
	}

	public static synchronized void reset() {
		sent.clear();
		registeredAppId = null;
		sendResult = false;
	}
}
