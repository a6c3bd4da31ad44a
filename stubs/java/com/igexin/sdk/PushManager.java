// Stand-in for the push SDK's manager. No push server: initialize records the call, and a test
// hands the app a client id or a payload with deliverClientId / deliverPayload, which send the
// broadcast the app's push receiver (declared in the manifest) handles.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {
	private static final PushManager instance = new PushManager();
	private Context context;

	public static PushManager getInstance() {
		return instance;
	}

	public synchronized void initialize(Context context) {
		this.context = context.getApplicationContext();
	}

	public synchronized boolean isInitialized() {
		return context != null;
	}

	public void deliverClientId(Context ctx, String clientId) {
		ctx.sendBroadcast(intent(ctx, PushConsts.GET_CLIENTID).putExtra("clientid", clientId));
	}

	public void deliverPayload(Context ctx, byte[] payload) {
		ctx.sendBroadcast(intent(ctx, PushConsts.GET_MSG_DATA).putExtra("payload", payload));
	}

	private static Intent intent(Context ctx, int cmd) {
		return new Intent(PushConsts.ACTION_PUSH).setPackage(ctx.getPackageName()).putExtra(PushConsts.CMD_ACTION, cmd);
	}

	/** Test hook: forgets the initialize call. */
	public static synchronized void reset() {
		instance.context = null;
	}
}
