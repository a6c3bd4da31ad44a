package com.selnovia.yijiaxq.ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the verification code out of an incoming SMS and hands it to the listener, which fills
 * the code field. Screens register it at run time for android.provider.Telephony.SMS_RECEIVED.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

	public interface MessageListener {
		void onReceived(String message);
	}

	/**
	 * The code: the first run of 4 to 8 digits standing alone, so a phone number in the text is not
	 * taken for it.
	 */
	static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,8}(?!\\d)");

	/**
	 * When null, a code is still matched but goes nowhere.
	 */
	MessageListener listener;

	public void setOnReceivedMessageListener(MessageListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras == null || extras.get("pdus") == null) {
			return;
		}
		Object[] pdus = (Object[]) extras.get("pdus");
		String format = extras.getString("format");
		StringBuilder body = new StringBuilder();
		// A long SMS comes as several PDUs; their bodies are joined so a code is found wherever it
		// falls.
		for (Object pdu : pdus) {
			SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu, format);
			if (sms != null && sms.getMessageBody() != null) {
				body.append(sms.getMessageBody());
			}
		}
		// In "code 123456, call 4001234567" this finds 123456; the 10-digit number matches
		// nowhere, since the lookarounds forbid a digit on either side.
		Matcher m = CODE.matcher(body);
		if (m.find() && listener != null) {
			listener.onReceived(m.group());
		}
	}
}
