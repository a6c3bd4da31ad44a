package org.cj.message;

import android.os.CountDownTimer;
import android.os.Handler;

/**
 * Countdown between two requests for an SMS code. The handler gets what=1 each second with obj =
 * the remaining milliseconds as a String, and what=2 at the end.
 */
public class MessageVerify {
	private static MessageVerify instance;
	/** the app-wide interval in seconds */
	private static int interval = 60;

	private Handler handler;
	private int seconds = interval;
	private CountDownTimer timer;

	/**
	 * One shared countdown for the app.
	 */
	public static MessageVerify get() {
		if (instance == null) {
			instance = new MessageVerify();
		}
		return instance;
	}

	/** sets the app-wide interval */
	public void init(int seconds) {
		interval = seconds;
		this.seconds = seconds;
	}

	/**
	 * Replaces the previous handler; the app-wide interval stays.
	 */
	public void init(Handler handler, int seconds) {
		this.handler = handler;
		this.seconds = seconds;
	}

	public void start() {
		// Cancels a running countdown first, so two never tick at once.
		onDestory();
		// 1000L keeps the product long. 60 s gives ticks about each second, then what=2.
		// CountDownTimer needs a thread with a Looper.
		timer = new CountDownTimer(seconds * 1000L, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				if (handler != null) {
					handler.obtainMessage(1, String.valueOf(millisUntilFinished)).sendToTarget();
				}
			}

			@Override
			public void onFinish() {
				if (handler != null) {
					handler.sendEmptyMessage(2);
				}
			}
		};
		timer.start();
	}

	/** stops the countdown */
	public void onDestory() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
