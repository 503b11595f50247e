/*
 * Takes the reply that GroupCreateRunnable put under the bundle key "ret" and dismisses the
 * progress dialog. If the reply starts with "{", its "msg" field is shown in a long toast.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONObject;

final class GroupCreateResultHandler extends Handler{
	GroupCreateResultHandler(final GroupCreateView groupCreate,
			                  ProgressDialog progressDialog){
		this.groupCreateView = groupCreate;
		this.progressDialog = progressDialog;
	}
	public final void handleMessage(Message msg){
		super.handleMessage(msg);
		
		this.progressDialog.dismiss();		
		String value = msg.getData().getString("ret");
		// A null or non-object reply shows nothing. A parse failure or a missing "msg" is
		// swallowed, so the dialog simply closes.
		if ((value != null) && value.startsWith("{")){
			try{
				JSONObject object = new JSONObject(value);
				String message = object.getString("msg");
				Toast.makeText(this.groupCreateView.self, 
						message, 
						Toast.LENGTH_LONG).show();
			}catch(Exception e){
			}
		}
	}
	final GroupCreateView groupCreateView;
	private final ProgressDialog progressDialog;
}
