package com.valteno.toys.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * The reply to a counted listen ("ret"): a listen that earned points ("OK" with a score) shows the server's message.
 */
final class JokeCountResultHandler extends Handler {
	final AudioPlayerManager owner;
	private final Context context;

	JokeCountResultHandler(AudioPlayerManager owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			JSONObject reply = new JSONObject(msg.getData().getString("ret"));
			// A refusal, a zero score or a missing field shows nothing. A reply that isn't JSON is
			// ignored by the empty catch.
			if ("OK".equals(reply.getString("code")) && reply.getInt("score") > 0) {
				Toast.makeText(context, reply.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}
}
