/*
 * Shows a server reply as a toast. If the "ret" string is JSON with a "msg" field, that text is
 * shown as a long toast; a null reply, a non-JSON reply or a missing "msg" shows a short generic
 * error toast.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class ResponseToastHandler extends Handler
{
	
	final SingSongMainActivity activity;

	ResponseToastHandler(SingSongMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		String ret = msg.getData().getString("ret");
		// Only a reply starting with "{" is parsed; everything else goes straight to the error
		// toast.
		if (ret != null && ret.startsWith("{")) {
			try {
				JSONObject o = new JSONObject(ret);
				String rspMsg = o.getString("msg");
				Toast.makeText(SingSongMainActivity.instance, rspMsg, Toast.LENGTH_LONG).show();
			} catch (JSONException e) {
				Toast.makeText(SingSongMainActivity.instance, R.string.text_opration_error, Toast.LENGTH_SHORT).show();
			}	
		}
		else {
			Toast.makeText(SingSongMainActivity.instance, R.string.text_opration_error, Toast.LENGTH_SHORT).show();
		}
	}
}
