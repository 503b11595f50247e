package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

import org.json.JSONObject;

/**
 * Shows the server's answer to a delete; when it is done ("code" OK) the long-pressed row goes.
 */
final class SongDeleteHandler extends Handler {
	final MySongListActivity activity;
	private final AdapterView.AdapterContextMenuInfo menuInfo;

	SongDeleteHandler(MySongListActivity activity, AdapterView.AdapterContextMenuInfo menuInfo) {
		this.activity = activity;
		this.menuInfo = menuInfo;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			// A reply that isn't JSON, or one without "msg" or "code", ends in the catch and the
			// generic error toast.
			JSONObject reply = new JSONObject(msg.getData().getString("ret"));
			Toast.makeText(activity, reply.getString("msg"), Toast.LENGTH_SHORT).show();
			if ("OK".equals(reply.getString("code"))) {
				// the list's header row comes first
				activity.dataList.remove(menuInfo.position - 1);
				// The removal alone does not redraw; the adapter must be told after dataList
				// changes.
				activity.listAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			Toast.makeText(activity, R.string.text_opration_error, Toast.LENGTH_SHORT).show();
		}
	}
}
