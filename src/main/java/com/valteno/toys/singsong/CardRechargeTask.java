/*
 * Runs off the main thread: uploads the image chosen through cardView's imageChooser, then posts
 * the reply string, which may be null, to the handler under key "ret", where
 * CardRechargeResultHandler reads it.
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class CardRechargeTask implements Runnable {
	final RechargeableCardView cardView;
	private final Handler handler;

	CardRechargeTask(RechargeableCardView cardView, Handler handler) {
		this.cardView = cardView;
		this.handler = handler;
	}

	public final void run() {
		String responseStr = this.cardView.imageChooser.uploadImage();
		Message message = this.handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("ret", responseStr);
		message.setData(bundle);
		this.handler.sendMessage(message);
	}
}
