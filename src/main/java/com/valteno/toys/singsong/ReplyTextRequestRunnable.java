/*
 * Runs on the thread that ReplyTextSubmitClickListener starts. It reads the chosen colour from the
 * dialog, uploads the reply with the activity's jokeId and replyId, and turns the server's reply
 * into a message for ReplyTextResultHandler. The server's code and msg travel as strings under
 * retcode and retmsg.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsongloo.R;

import org.json.JSONObject;

/**
 * Background task that posts a text reply under the comment (parentid = its replyId), then sends what 1 with code
 * and message, or what 0, to the handler.
 */
final class ReplyTextRequestRunnable implements Runnable {
	final ReplyTextSubmitClickListener listener;
	private final Dialog replyDialog;
	private final String session;
	private final String deviceId;
	private final String replyText;
	private final Handler handler;

	ReplyTextRequestRunnable(ReplyTextSubmitClickListener listener, Dialog dialog, String session, String deviceId, String replyText, Handler handler) {
		this.listener = listener;
		this.replyDialog = dialog;
		this.session = session;
		this.deviceId = deviceId;
		this.replyText = replyText;
		this.handler = handler;
	}

	@Override
	public final void run() {
		RadioGroup radiogroup = (RadioGroup) replyDialog.findViewById(R.id.color_tools);
		View radiobutton = radiogroup.findViewById(radiogroup.getCheckedRadioButtonId());
		// The colour is the checked button's position among the group's children, so the third
		// child gives 2. With nothing checked, the lookup of id -1 finds no view and indexOfChild
		// returns -1.
		int color = radiogroup.indexOfChild(radiobutton);
		String reply = ServerApi.commentTextUpload(session, listener.activity.jokeId, deviceId, replyText, color, listener.activity.replyId);
		Message message = handler.obtainMessage();
		// Only a reply that starts with "{" is parsed. A null reply, other text, or JSON lacking
		// code or msg all yield what 0.
		if (reply != null && reply.startsWith("{")) {
			try {
				JSONObject jsonobject = new JSONObject(reply);
				Bundle bundle = new Bundle();
				bundle.putString("retcode", jsonobject.getString("code"));
				bundle.putString("retmsg", jsonobject.getString("msg"));
				message.setData(bundle);
				message.what = 1;
			} catch (Exception exception) {
				message.what = 0;
			}
		} else {
			message.what = 0;
		}
		handler.sendMessage(message);
	}
}
