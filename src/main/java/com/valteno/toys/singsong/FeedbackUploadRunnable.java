package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

/**
 * Runs off the UI thread; uploads the recorded feedback, which fills in the message, and posts it
 * back through the reply handler.
 */
final class FeedbackUploadRunnable implements Runnable
{
	final SubmitClickListener owner;
	private final Handler replyHandler;
	
	FeedbackUploadRunnable(SubmitClickListener owner, Handler replyHandler)
	{
		this.owner = owner;
		this.replyHandler = replyHandler;
	}
	
	@Override
	public final void run()
	{
		// Obtaining from the handler sets the message target, so sendMessage delivers it to that
		// handler.
		final Message message = this.replyHandler.obtainMessage();
		// The message is filled in place before it is sent; sending first would deliver it empty.
		this.owner.activity.submitFeedback(message);
		this.replyHandler.sendMessage(message);
	}
}
