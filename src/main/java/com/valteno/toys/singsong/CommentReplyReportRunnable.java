/*
 * Calls ServerApi.reportAdd with the seven values captured at construction. It then posts one
 * message to the given handler, with what set to 1 when the reply is exactly "OK" and 0 for any
 * other reply, including null. The message is handled on the handler's own thread.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

/**
 * Background job that files a report on a reply and sends success or failure to the handler.
 */
final class CommentReplyReportRunnable implements Runnable {
	final CommentReplyViewActivity	activity;
	private final String			type;
	private final String			deviceId;
	private final String			reportUserId;
	private final String			reportById;
	private final String			reason;
	private final String			jokeId;
	private final String			commentId;
	private final Handler			handler;

	CommentReplyReportRunnable(@SuppressWarnings("hiding") final CommentReplyViewActivity activity,
			final String type, final String deviceId, final String reportUserId, final String reportById, final String reason,
			final String jokeId, final String commentId, final Handler handler) {
		this.activity = activity;
		this.type = type;
		this.deviceId = deviceId;
		this.reportUserId = reportUserId;
		this.reportById = reportById;
		this.reason = reason;
		this.jokeId = jokeId;
		this.commentId = commentId;
		this.handler = handler;
	}

	@Override
	public final void run() {
		final String ret = ServerApi.reportAdd(this.type, this.deviceId, this.reportUserId, this.reportById, this.reason,
				this.jokeId, this.commentId);
		// obtainMessage returns a pooled Message already targeted at this handler.
		final Message msg = this.handler.obtainMessage();
		// The comparison is exact and case-sensitive, so "ok" or "OK " both count as failure.
		if ("OK".equals(ret)) {
			msg.what = 1;
		} else {
			msg.what = 0;
		}
		this.handler.sendMessage(msg);
	}
}
