/*
 * Runs on a worker thread and lets the activity's static uploadRecording fill a message obtained
 * from the handler. It then sends that message, so the result is read on the handler's thread.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

final class JokeShakeMessageRunnable implements Runnable {
    final JokeUploadClickListener owner;

	JokeShakeMessageRunnable(JokeUploadClickListener owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	public final void run() {
		Message message = this.handler.obtainMessage();
		JokeForShakeItViewActivity.uploadRecording(this.owner.activity, message);
		this.handler.sendMessage(message);
	}

    private final Handler handler;
}
