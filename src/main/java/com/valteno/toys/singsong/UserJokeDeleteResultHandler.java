/*
 * Handles a joke delete reply: one that starts with "{" and parses with a msg field shows that msg
 * as a long toast and drops the long-pressed row, so row position 3 removes dataList index 2. Any
 * other reply, null included, shows the generic error toast.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class UserJokeDeleteResultHandler extends Handler {
	final UserJokeListActivity								activity;
	private final AdapterView.AdapterContextMenuInfo	menuInfo;

	UserJokeDeleteResultHandler(@SuppressWarnings("hiding") final UserJokeListActivity activity,
			@SuppressWarnings("hiding") final AdapterView.AdapterContextMenuInfo menuInfo) {
		this.activity = activity;
		this.menuInfo = menuInfo;
	}

	@Override
	public final void handleMessage(final Message msg) {
		final String result = msg.getData().getString("ret");
		boolean isDone = false;
		if (result != null && result.startsWith("{")) {
			try {
				final JSONObject json = new JSONObject(result);
				// getString throws when msg is absent, so such a reply removes nothing and ends in
				// the error toast.
				final String tips = json.getString("msg");
				Toast.makeText(this.activity.activity, tips, Toast.LENGTH_LONG).show();
				// list positions are offset by one against the data list
				this.activity.dataList.remove(this.menuInfo.position - 1);
				this.activity.listAdapter.notifyDataSetChanged();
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
