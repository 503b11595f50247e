/*
 * Handles the zone loading message: on success it replaces the activity's zone maps and refreshes
 * the adapter, otherwise it shows a toast; the progress dialog is cancelled last on every path.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

import java.util.HashMap;

/**
 * Rebuilds the zone list from the bundles "0", "1", ... on what == 1; 2 means no zones.
 */
final class ZonesLoadHandler extends Handler {
	final ZonesChoosingListActivity activity;

	ZonesLoadHandler(ZonesChoosingListActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			// Clearing first means a success message with no bundles leaves an empty list.
			this.activity.zones.clear();
			Bundle data = msg.getData();
			// The loop stops at the first missing index, so bundles must run from "0" without
			// gaps; keys "0", "1", "3" yield two zones.
			for (int index = 0; data.getBundle("" + index) != null; index++) {
				Bundle zone = data.getBundle("" + index);
				HashMap map = new HashMap();
				map.put("name", zone.getString("name"));
				map.put("createTime", zone.getString("createTime"));
				map.put("id", zone.getString("id"));
				map.put("description", zone.getString("description"));
				map.put("imageUrl", zone.getString("imageUrl"));
				this.activity.zones.add(map);
			}
			this.activity.zoneAdapter.notifyDataSetChanged();
		} else if (msg.what == 2) {
			Toast.makeText(this.activity.activity, R.string.toast_no_zones, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.activity.activity, R.string.toast_upload_data_fail, Toast.LENGTH_SHORT).show();
		}
		this.dialog.cancel();
	}

	private final ProgressDialog dialog;
}
