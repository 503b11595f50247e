/*
 * Item click handler for the follower list that opens UserProfileActivity for the clicked user. It
 * reads the row's map from the follower adapter and passes its userId as an int.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class UserProfileItemClickListener implements AdapterView.OnItemClickListener {
	final MainListLoadHandler handler;
	
	UserProfileItemClickListener(MainListLoadHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Intent intent = new Intent(SingSongMainActivity.appContext, UserProfileActivity.class);
		// position - 1 maps list row 1 to item 0, and the userId text must parse as an int, or
		// parseInt throws.
		HashMap<String, String> item = (HashMap<String, String>)handler.activity.followerAdapter.getItems().get(position - 1);
		
		Log.v("LIST", "" + handler.activity.followerAdapter.getItems());
		
		Log.v("USEr", "U" + item);					
		intent.putExtra("userId", Integer.parseInt(item.get("userId").toString()));
		handler.activity.startActivity(intent);
	}
}
