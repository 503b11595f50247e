/*
 * Worker-thread body of a publish: it obtains a message from the handler, lets publishRecording
 * fill in its what and data, then sends it back to the handler.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

final class SongPublishRunnable implements Runnable {
	final UploadClickListener owner;
	
	private final Handler handler;
	private final Dialog dialog;
	
	SongPublishRunnable(UploadClickListener owner, Handler handler, Dialog dialog) {
		this.owner = owner;
		this.handler = handler;
		this.dialog = dialog;
	}
	
	@Override
	public final void run() {
		Message msg = handler.obtainMessage();
		owner.activity.publishRecording(msg, dialog);
		handler.sendMessage(msg);
	}
}
