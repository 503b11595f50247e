/*
 * Loads one page of replies and posts it to the handler. loadReplyPage fills the message, starting
 * after lastReplyId, or from 0 when reset is set, and the filled message is then sent.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

final class ReplyPageLoader implements Runnable {
	
	final CommentReplyViewActivity activity;
	
	private final Handler handler;
	
	private final boolean reset;
	
	ReplyPageLoader(final CommentReplyViewActivity activity, final Handler handler, final boolean reset) {
		this.activity = activity;
		this.handler = handler;
		this.reset = reset;
	}

	@Override
	public final void run() {
		Message msg = this.handler.obtainMessage();
		int lastReplyId = this.activity.lastReplyId;
		
		CommentReplyViewActivity.loadReplyPage(activity, this.reset ? 0 : lastReplyId, msg);
		handler.sendMessage(msg);
	}

}
