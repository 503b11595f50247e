/*
 * Shows donation data once DonateInfoLoadRunnable has filled the activity's fields. For code 1, it
 * parses activity.donateWays as a JSON array of objects holding "name" and "content". When the
 * array is non-empty, it rebuilds items and sets a new DonateWayAdapter. It then shows donateInfo
 * in the names view. Any other code shows a query-failed toast, and the progress dialog is
 * cancelled on every path.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.valteno.toys.adapter.DonateWayAdapter;
import com.valteno.toys.singsongloo.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class DonateInfoLoadHandler extends Handler{
	
	private final ProgressDialog progressDialog;
	
	final DonateInfoActivity activity;
	
	DonateInfoLoadHandler(DonateInfoActivity activity,ProgressDialog progressDialog){
		this.activity = activity;
		this.progressDialog = progressDialog;
	}
	
	public void handleMessage(Message msg) {
		
		if(msg.what==1){
			JSONArray json = null;
			try{
				json = new JSONArray(activity.donateWays);
				// An empty array leaves the current list and adapter unchanged.
				if(json.length() > 0) {
					activity.items.clear();
					
					for(int i = 0;i<json.length();i++) {
						JSONObject jsonObj = json.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						// getString throws if a key is missing, which skips the remaining rows and
						// the names text.
						map.put("name", jsonObj.getString("name"));
						map.put("content", jsonObj.getString("content"));
						activity.items.add(map);
					}
					activity.adapter = new DonateWayAdapter(activity.activity, activity.items);
					activity.listView.setAdapter(activity.adapter);
				}
				// The names text is set even when the array is empty.
				TextView names = (TextView)activity.findViewById(R.id.donateNames);
				names.setText(activity.donateInfo);
			}catch(Exception e){
				// A malformed JSON string is only logged, and the dialog is still cancelled below.
				e.printStackTrace();
			}
		}else{
			Toast.makeText(activity.activity, activity.getResources().getText(R.string.query_failed),
	                Toast.LENGTH_SHORT).show();
		}
		this.progressDialog.cancel();	
	}

}
