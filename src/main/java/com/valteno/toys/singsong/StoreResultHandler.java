/*
 * On the UI thread, for any message other than -1, parses the msg string as a JSON array of store
 * items into StoreView's static list. It then sets a new StoreAdapter on the dashboard grid, with
 * the activity as click listener. The progress dialog is cancelled for every message.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.GridView;

import com.valteno.toys.singsongloo.R;

import org.json.JSONArray;
import org.json.JSONObject;

final class StoreResultHandler extends Handler
{
	final StoreView storeView;
	private final ProgressDialog progressDialog;

	StoreResultHandler(StoreView storeView, ProgressDialog progressDialog)
	{
		this.storeView = storeView;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void handleMessage(Message message)
	{
		if (message.what != -1)
		{
			Bundle localBundle = message.getData();
			final String serverResponse = localBundle.getString("msg");
			try
			{
				// The list is cleared only after the text parses as an array, so unparsable msg
				// text leaves the previous items in place.
				JSONArray array = new JSONArray(serverResponse);
				StoreView.items.clear();
				for(int i = 0; i < array.length(); i++)
				{
					JSONObject obj = array.getJSONObject(i);
					
					// A missing key or a non-integer itemType throws and ends the loop, keeping
					// the items added before it.
					final StoreItem item = new StoreItem(obj.getString("itemName"), obj.getString("price"), obj.getString("itemImageUrl"), obj.getString("itemDesc"), obj.getString("itemCode"), obj.getInt("itemType"));
					// Static list, which the latest load fills anew.
					StoreView.items.add(item);
				}
			}
			catch(Exception ignored)
			{
			}
			// The grid is rebound even when parsing failed, and shows whatever the list holds at
			// that point.
			GridView gridView = (GridView) this.storeView.findViewById(R.id.dashboard_grid);
			gridView.setAdapter(new StoreAdapter(this.storeView.activity));
			gridView.setOnItemClickListener(this.storeView.activity);
		}
		this.progressDialog.cancel();
	}
}
