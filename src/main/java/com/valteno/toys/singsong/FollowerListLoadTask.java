package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

/**
 * Fetches one page of the list off the UI thread; fetchList sets what (1 a page, 2 no more, 0 a failure).
 */
final class FollowerListLoadTask implements Runnable {
	final MyFollowerListActivity activity;
	private final Handler handler;
	private final boolean refresh;
	private final int page;

	FollowerListLoadTask(MyFollowerListActivity activity, Handler handler, boolean refresh, int page) {
		this.activity = activity;
		this.handler = handler;
		this.refresh = refresh;
		this.page = page;
	}

	public final void run() {
		Message msg = handler.obtainMessage();
		// Preset to 0 so the handler shows failure if fetchList leaves what untouched.
		msg.what = 0;
		activity.fetchList(page, msg);
		handler.sendMessage(msg);
	}
}
