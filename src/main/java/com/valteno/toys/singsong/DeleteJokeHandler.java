/*
 * Handles the reply to a delete request. If the reply is JSON with a "msg" field, it shows that
 * text and removes the pressed row from the list; any other reply shows a generic error toast and
 * leaves the list unchanged.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class DeleteJokeHandler extends Handler
{
	final SingSongMainActivity activity;

	private final AdapterView.AdapterContextMenuInfo menuInfo;
	
	DeleteJokeHandler(SingSongMainActivity activity, AdapterView.AdapterContextMenuInfo menuInfo) {
		this.activity = activity;
		this.menuInfo = menuInfo;
	}

	@Override
	public final void handleMessage(Message msg) {
		String ret = msg.getData().getString("ret");
		// A null reply, or one that does not start with "{", is treated as a failure without being
		// parsed.
		if (ret != null && ret.startsWith("{")) {
			try {
				// The row index is shifted by one from the menu position, so position 3 removes
				// currentItems index 2. A JSON reply without "msg" throws before the removal.
				JSONObject o = new JSONObject(ret);
				String rspMsg = o.getString("msg");
				Toast.makeText(SingSongMainActivity.instance, rspMsg, Toast.LENGTH_LONG).show();
				// drop the deleted item from the list
				activity.currentItems.remove(menuInfo.position-1);
				activity.jokeListAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				Toast.makeText(SingSongMainActivity.instance, R.string.text_opration_error, Toast.LENGTH_SHORT).show();
			}	
		}
		else {
			Toast.makeText(SingSongMainActivity.instance, R.string.text_opration_error, Toast.LENGTH_SHORT).show();
		}
	}
}
