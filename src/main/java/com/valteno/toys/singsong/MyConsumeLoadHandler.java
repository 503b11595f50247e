/*
 * Applies a purchase record fetch on the handler's thread. The dialog and pull state are cleared
 * first. The code then shows the server's message for a non-OK code, or shows query_failed when
 * parsing throws. Otherwise it rebuilds the shared items list from the JSON array and updates the
 * adapter.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.adapter.ConsumeRecordAdapter;
import com.valteno.toys.singsongloo.R;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * what 1: "retcode" OK and the records in "retmsg" (a JSON array) fill the list, another code shows "retmsg";
 * anything else is a failure. The dialog is cancelled in every case.
 */
final class MyConsumeLoadHandler extends Handler {
	final MyConsumeListActivity activity;
	private final boolean isRefresh;
	private final ProgressDialog progressDialog;

	MyConsumeLoadHandler(MyConsumeListActivity activity, boolean isRefresh, ProgressDialog progressDialog) {
		this.activity = activity;
		this.isRefresh = isRefresh;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Done before any early return, so neither the dialog nor the pull state is left showing.
		this.progressDialog.cancel();
		this.activity.itemList.onRefreshComplete();
		// When what is not 1, retMsg stays null and is still passed to the JSONArray constructor
		// inside the try.
		String retMsg = msg.what == 1 ? msg.getData().getString("retmsg") : null;
		if (msg.what == 1 && !"OK".equals(msg.getData().getString("retcode"))) {
			Toast.makeText(this.activity.hostActivity, retMsg, Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			JSONArray array = new JSONArray(retMsg);
			// The reply holds every record, so it replaces the list.
			this.activity.items.clear();
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				HashMap map = new HashMap();
				// Every value is stored as text via getString, e.g. {"amount":5} becomes "amount"
				// -> "5".
				for (Iterator keys = json.keys(); keys.hasNext();) {
					String key = (String) keys.next();
					map.put(key, json.getString(key));
				}
				this.activity.items.add(map);
			}
		} catch (Exception e) {
			Toast.makeText(this.activity.hostActivity, R.string.query_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		// The first success adds the footer once, before setAdapter, and builds the adapter; later
		// replies only notify it.
		if (this.activity.consumeAdapter == null) {
			this.activity.itemList.addFooterView(this.activity.footerView);
			this.activity.consumeAdapter = new ConsumeRecordAdapter(this.activity.hostActivity, this.activity.items);
			this.activity.itemList.setAdapter(this.activity.consumeAdapter);
		}
		this.activity.consumeAdapter.notifyDataSetChanged();
	}
}
