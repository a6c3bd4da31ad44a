// Stand-in for the outside payment SDK that the order payment screen calls. The real SDK hands the
// order to the payment provider and reports whether the buyer paid; this one reaches no provider
// and takes no money. Every payment answers unpaid, except one that a test has allowed beforehand
// with setNextResultPaid(true).
package com.example.pay;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	public static final String STATUS = "status";
	public static final String TRADE_NO = "trade_no";
	public static final String PAID = "PAID";
	public static final String UNPAID = "UNPAID";

	private static boolean nextResultPaid;
	private static int trades;

	public PayTask(Activity activity) {
	}

	/** For tests only: whether the next pay() answers paid. It applies to one payment. */
	public static synchronized void setNextResultPaid(boolean paid) {
		nextResultPaid = paid;
	}

	public static synchronized void reset() {
		nextResultPaid = false;
		trades = 0;
	}

	/**
	 * Pays the order described by orderInfo ("name=value" pairs joined by '&'). Answers
	 * STATUS = PAID with the provider's TRADE_NO, or STATUS = UNPAID.
	 */
	public Map<String, String> pay(String orderInfo) {
		Map<String, String> result = new HashMap<String, String>();
		synchronized (PayTask.class) {
			if (nextResultPaid) {
				nextResultPaid = false;
				trades++;
				result.put(STATUS, PAID);
				result.put(TRADE_NO, "T" + System.currentTimeMillis() + trades);
				return result;
			}
		}
		result.put(STATUS, UNPAID);
		return result;
	}
}
