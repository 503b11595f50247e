/*
 * Handles a user-info fetch result. On what 1 with a non-empty userInfoJson it parses the JSON,
 * and when code is 0 it opens the single-thread message screen with the user's id, avatar,
 * nickname and sex.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

final class UserMessageHandler extends Handler {
	final SingSongMainActivity activity;
	private final int userId;
	
	UserMessageHandler(SingSongMainActivity activity, int userId) {
		this.activity = activity;
		this.userId = userId;
	}
	
	@Override
	public final void handleMessage(Message msg) {
        // process incoming messages here
       
        if (msg.what == 1&& activity.userInfoJson!= null && !"".equals(activity.userInfoJson)){
            try {
		      	JSONObject jobject = new JSONObject(activity.userInfoJson); 
      	      	if (0 == jobject.getInt("code")) {
      	      		JSONObject user = jobject.getJSONObject("user");
      	      		String icon = user.getString("avatar");
      	      		String nickName = user.getString("nickname");
      	      		int sex = user.getInt("sex");
      	      		
      	      		final Intent replyIntent  = new Intent(SingSongMainActivity.appContext, SingleThreadMessageViewActivity.class);
      	      		replyIntent.putExtra("userId", userId);
      	      		replyIntent.putExtra("userIcon", icon);
      	      		replyIntent.putExtra("nickName", nickName);
      	      		replyIntent.putExtra("userSex", sex);
      	      		activity.startActivity(replyIntent);
      	      	}
            } catch(Exception e) {
		  	     Log.e("SendMessageToAdmin:handleMessage:", e.getMessage() == null ? "null" : e.getMessage());
            }

        }
    }
	
}
