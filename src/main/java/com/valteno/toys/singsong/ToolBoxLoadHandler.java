/*
 * Runs when ToolBoxLoadTask posts the server reply: it closes the progress dialog, parses the
 * JSON, appends one ToolItem per array entry to the static MyToolBoxView.toolList, then binds the
 * grid to a DashboardAdapter with the activity as click listener.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.GridView;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the tool box grid with the items of the reply ({code, msg: [items]}); another code shows the query failure.
 */
final class ToolBoxLoadHandler extends Handler {
	final MyToolBoxView toolBoxView;
	private final ProgressDialog progressDialog;

	ToolBoxLoadHandler(MyToolBoxView toolBoxView, ProgressDialog progressDialog) {
		this.toolBoxView = toolBoxView;
		this.progressDialog = progressDialog;
	}

	public final void handleMessage(Message message) {
		// Cancelled first so the dialog closes on every path, the early returns included.
		this.progressDialog.cancel();
		try {
			JSONObject json = new JSONObject(message.getData().getString("msg"));
			if (!"OK".equals(json.getString("code"))) {
				Toast.makeText(this.toolBoxView.activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
				return;
			}
			JSONArray array = json.getJSONArray("msg");
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				ToolItem item = new ToolItem();
				item.id = obj.getString("itemCode");
				item.name = obj.getString("itemName");
				item.description = obj.getString("itemDesc");
				item.type = obj.getInt("itemType");
				item.count = obj.getInt("quantity");
				item.imageUrl = obj.getString("itemImageUrl");
				// Items are appended to the shared list, so entries already there stay; a parse
				// error midway keeps those added before it.
				MyToolBoxView.toolList.add(item);
			}
		} catch (Exception e) {
			Toast.makeText(this.toolBoxView.activity, R.string.query_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		// Reached only after a full parse; the non-OK and error paths leave the grid untouched.
		GridView gridView = (GridView) this.toolBoxView.findViewById(R.id.dashboard_grid);
		gridView.setAdapter(new DashboardAdapter(this.toolBoxView.activity));
		gridView.setOnItemClickListener(this.toolBoxView.activity);
	}
}
