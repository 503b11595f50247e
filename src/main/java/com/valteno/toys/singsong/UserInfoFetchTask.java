/*
 * Runnable that fetches a user's info from the server, stores the raw response in the activity's
 * userInfoJson and signals the handler with what 1 on success or -1 on any exception.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valteno.toys.api.ServerApi;

final class UserInfoFetchTask implements Runnable {
	final SingSongMainActivity activity;
	private final Handler handler;
	private final int userId;
	
	UserInfoFetchTask(SingSongMainActivity activity, Handler handler, int userId) {
		this.activity = activity;
		this.handler = handler;
		this.userId = userId;
	}
	
	@Override
	public final void run() {
        Message msg = handler.obtainMessage();
        try {        	
        	// The response is written to the shared field before the message is sent, so the
        	// handler can read it when the message arrives.
        	activity.userInfoJson = ServerApi.getUserInfo(SingSongMainActivity.appContext, userId);
        	msg.what = 1;
        	handler.sendMessage(msg);     
        } catch (Exception e) {
        	msg.what = -1;
        	handler.sendMessage(msg);     
	  	     Log.e("SendMessageToAdmin", e.getMessage() == null ? "null" : e.getMessage());
        }		        
       
    }
}
