package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

/**
 * Worker that fills a message from the activity and posts it to the handler, so loading runs off
 * the UI thread.
 */
final class LoadMessagesRunnable implements Runnable {
	final SingleThreadMessageViewActivity activity;
	
	private final Handler handler;
	private final boolean refresh;
	
	LoadMessagesRunnable(SingleThreadMessageViewActivity activity, Handler handler, boolean refresh){
		this.activity = activity;
		this.handler = handler;
		this.refresh = refresh;
	}
	
	@Override
	public final void run() {
		Message msg = handler.obtainMessage();
		// Message is obtained first so requestMessages can set what and data before it is sent.
		SingleThreadMessageViewActivity.requestMessages(activity, refresh, msg);
		handler.sendMessage(msg);
	}
}
