package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

/**
 * Background job that files a report on a joke and sends success or failure to the handler.
 */
final class CommentReplyRequestRunnable implements Runnable {
	final CommentReplyViewActivity	activity;
	private final String			appKey;
	private final String			userId;
	private final String			jokeId;
	private final String			content;
	private final String			title;
	private final String			extra;
	private final String			type;
	private final Handler			handler;

	CommentReplyRequestRunnable(@SuppressWarnings("hiding") final CommentReplyViewActivity activity,
			final String appKey, final String userId, final String jokeId, final String content, final String title,
			final String extra, final String type, final Handler handler) {
		this.activity = activity;
		this.appKey = appKey;
		this.userId = userId;
		this.jokeId = jokeId;
		this.content = content;
		this.title = title;
		this.extra = extra;
		this.type = type;
		this.handler = handler;
	}

	@Override
	public final void run() {
		// Runs off the UI thread; all seven values pass as given, nulls included.
		final String ret = ServerApi.reportAdd(this.appKey, this.userId, this.jokeId, this.content, this.title,
				this.extra, this.type);
		final Message msg = this.handler.obtainMessage();
		// Only the exact reply "OK" counts as success; a null reply is safely false here.
		if ("OK".equals(ret)) {
			msg.what = 1;
		} else {
			// Any other reply, including null, becomes what 0 so the handler shows the failure
			// toast.
			msg.what = 0;
		}
		this.handler.sendMessage(msg);
	}
}
