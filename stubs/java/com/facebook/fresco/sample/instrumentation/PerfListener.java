// Stand-in for the image library sample's performance listener: counts how image loads end.
package com.facebook.fresco.sample.instrumentation;

/**
 * Only counts; the Fresco sample's reports also carry wait times.
 */
public class PerfListener {
	private int started, succeeded, failed, cancelled;

	public synchronized void reportStart() {
		started++;
	}

	public synchronized void reportSuccess() {
		succeeded++;
	}

	public synchronized void reportFailure() {
		failed++;
	}

	public synchronized void reportCancellation() {
		cancelled++;
	}

	public synchronized int getStartedRequests() {
		return started;
	}

	public synchronized int getSucceededRequests() {
		return succeeded;
	}

	public synchronized int getFailedRequests() {
		return failed;
	}

	public synchronized int getCancelledRequests() {
		return cancelled;
	}
}
