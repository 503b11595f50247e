/*
 * Background step of the purchase list load: it takes a message from the handler and lets
 * fetchHistory fill it. It then sends the message to that handler.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

/**
 * Fetches the records off the UI thread; fetchHistory fills the message.
 */
final class MyConsumeLoadRunnable implements Runnable {
	final MyConsumeListActivity activity;
	private final Handler handler;
	private final boolean isRefresh;
	private final int userId;

	MyConsumeLoadRunnable(MyConsumeListActivity activity, Handler handler, boolean isRefresh, int userId) {
		this.activity = activity;
		this.handler = handler;
		this.isRefresh = isRefresh;
		this.userId = userId;
	}

	public final void run() {
		// obtainMessage binds the message to this handler, so sendMessage delivers it on the
		// handler's thread.
		Message msg = this.handler.obtainMessage();
		this.activity.fetchHistory(msg);
		this.handler.sendMessage(msg);
	}
}
