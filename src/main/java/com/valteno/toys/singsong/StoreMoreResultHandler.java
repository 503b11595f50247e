/*
 * On the UI thread, for any message other than -1, parses the msg string as a JSON array of store
 * items into StoreMoreView's static list. It then sets a new StoreMoreAdapter on the dashboard
 * grid, with the activity as click listener. The progress dialog is cancelled for every message.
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

final class StoreMoreResultHandler extends Handler
{
	final StoreMoreView storeMoreView;
	private final ProgressDialog progressDialog;

	StoreMoreResultHandler(StoreMoreView storeMoreView, ProgressDialog progressDialog)
	{
		this.storeMoreView = storeMoreView;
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
				StoreMoreView.items.clear();
				for(int i = 0; i < array.length(); i++)
				{
					JSONObject obj = array.getJSONObject(i);
					
					// Each entry needs itemName, price, itemImageUrl, itemDesc and itemCode as
					// strings and itemType as an int. A missing key throws and ends the loop,
					// keeping the items added before it.
					final StoreMoreItem item = new StoreMoreItem(obj.getString("itemName"), obj.getString("price"), obj.getString("itemImageUrl"), obj.getString("itemDesc"), obj.getString("itemCode"), obj.getInt("itemType"));
					// Items go into a static list, which the latest load fills anew.
					StoreMoreView.items.add(item);
				}
			}
			catch(Exception ignored)
			{
			}
			// The grid is rebound even when parsing failed, and shows whatever the list holds at
			// that point.
			GridView gridView = (GridView) this.storeMoreView.findViewById(R.id.dashboard_grid);
			gridView.setAdapter(new StoreMoreAdapter(this.storeMoreView.activity));
			gridView.setOnItemClickListener(this.storeMoreView.activity);
		}
		this.progressDialog.cancel();
	}
}
