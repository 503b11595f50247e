/*
 * Fetches the store item list from the server on a worker thread and posts one message to the
 * handler. The message carries what 1, with the server's msg text in the bundle. It carries -1 if
 * the response is null or unparsable, if code or msg is missing, or if code is NODATA or ERROR.
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valteno.toys.api.ServerApi;

import org.json.JSONObject;

final class StoreDataRunnable  implements Runnable
{
	final StoreView storeView;
	private final Handler handler;

	StoreDataRunnable(StoreView storeView, Handler handler)
	{
		this.storeView = storeView;
		this.handler = handler;
	}

	@Override
	public final void run()
	{
		Message message = this.handler.obtainMessage();
		
		final String userData = ServerApi.getStoreItemList(this.storeView.activity, false);
		Log.v("USER DATA", userData == null ? "null" : userData);
		
		// With no response the JSON parse below also throws, so the catch sets -1 again.
		if (userData == null)
		{
			//no response
			message.what = -1;
		}
	
		try
		{
			final JSONObject jsonObj = new JSONObject(userData);
			final String jsCode = jsonObj.getString("code");
			Log.v("DATA", jsCode);
			if ((jsCode != null) && ((jsCode.equals("NODATA"))||(jsCode.equals("ERROR"))) )
			{
				Bundle localBundle = new Bundle();
				// For these codes msg holds the server's text, but StoreResultHandler ignores the
				// bundle when what is -1.
				localBundle.putString("msg", jsonObj.getString("msg"));
				message.setData(localBundle);
				message.what = -1;
			}
			else
			{
				// On success msg must hold the item array as JSON text, because StoreResultHandler
				// parses it as a JSONArray.
				message.what = 1;
				Bundle localBundle = new Bundle();
				localBundle.putString("msg", jsonObj.getString("msg"));
				message.setData(localBundle);
			}
		}
		catch(Exception e)
		{
			message.what = -1;
		}
		
		this.handler.sendMessage(message);
	}
}
