package com.selnovia.yijiaxq.ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.Charset;

import com.igexin.sdk.PushConsts;
import com.selnovia.yijiaxq.config.Action;

import org.cj.MyApplication;

/**
 * Receives what the push service sends: the client id is stored under "PUSH_CID" and announced
 * (Main then registers it with the server); a payload goes to JsonUtil.
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Broadcasts without extras are ignored.
		if (bundle == null)
			return;
		// CMD_ACTION says what arrived; other actions are ignored.
		switch (bundle.getInt(PushConsts.CMD_ACTION)) {
		case PushConsts.GET_MSG_DATA:
			byte[] payload = bundle.getByteArray("payload");
			if (payload != null)
				JsonUtil.parse(new String(payload, Charset.forName("UTF-8")), context);
			break;
		case PushConsts.GET_CLIENTID:
			// Stored before the broadcast, so PUSH_REGISTER receivers can already read it.
			MyApplication.get().set("PUSH_CID", bundle.getString("clientid"));
			context.sendBroadcast(new Intent(Action.PUSH_REGISTER));
			break;
		default:
			break;
		}
	}
}
