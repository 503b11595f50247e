/*
 * Reports the reply to a joke admin request as a toast: a reply that starts with "{" and has a msg
 * field shows that text as a long toast, while null, non-JSON (such as "ERROR") or msg-less
 * replies show the generic error text briefly.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class UserJokeMessageHandler extends Handler {
	final UserJokeListActivity	activity;

	UserJokeMessageHandler(@SuppressWarnings("hiding") final UserJokeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		final String result = msg.getData().getString("ret");
		boolean isDone = false;
		if (result != null && result.startsWith("{")) {
			try {
				final JSONObject json = new JSONObject(result);
				final String tips = json.getString("msg");
				Toast.makeText(this.activity.activity, tips, Toast.LENGTH_LONG).show();
				isDone = true;
			} catch (final JSONException e) {
				// fail
			}
		}
		if (!isDone) {
			Toast.makeText(this.activity.activity, R.string.text_opration_error, Toast.LENGTH_SHORT).show();
		}
	}
}
