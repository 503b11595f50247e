/*
 * Background half of a reply submission. uploadVoiceReply records its result in the message, and
 * the message is then sent to the handler whenever that call returns normally.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

final class ReplySubmitTask implements Runnable {
	
	final ReplySubmitClickListener owner;
	
	private final Handler replySubmitHandler;
	
	ReplySubmitTask(final ReplySubmitClickListener owner, final Handler replySubmitHandler) {
		this.owner = owner;
		this.replySubmitHandler = replySubmitHandler;
	}

	@Override
	public final void run() {
		Message msg = replySubmitHandler.obtainMessage();
		CommentReplyViewActivity.uploadVoiceReply(this.owner.activity, msg);
		replySubmitHandler.sendMessage(msg);
	}

}
