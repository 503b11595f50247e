/*
 * Opens UserPhotosActivity for the logged-in user, reading userId and nickname from the loginUser
 * preferences.
 */
package com.valteno.toys.singsong;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

final class UserPhotosClickListener implements View.OnClickListener {
	final SingSongMainActivity activity;
	
	UserPhotosClickListener(SingSongMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		final Intent intent = new Intent(SingSongMainActivity.appContext, UserPhotosActivity.class);
		final SharedPreferences prefs = SingSongMainActivity.appContext.getSharedPreferences("loginUser", Context.MODE_PRIVATE);
		// When nothing is stored, userId arrives as -1 and nickName as an empty string; neither is
		// checked here.
		final int userId = prefs.getInt("userId", -1);
		final String nickName =prefs.getString("nickname", "");

		intent.putExtra("userId", userId);
		intent.putExtra("nickName", nickName);
		
		// appContext is the main activity itself, so the screen starts in its task.
		SingSongMainActivity.appContext.startActivity(intent);
	}
}
