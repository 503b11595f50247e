/*
 * A click opens UserJokeListActivity with fromWhere 2. The consume listeners pass 1 to their own
 * screen.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

// 我的语音列表
final class CommentsUserJokeListListener implements View.OnClickListener {

	final CommentsMeRecievedViewActivity activity;
	
	CommentsUserJokeListListener(CommentsMeRecievedViewActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Intent i = new Intent(activity.context, UserJokeListActivity.class);
		// The receiving activity reads fromWhere to learn which screen opened it.
		i.putExtra("fromWhere", 2);
		activity.startActivity(i);
	}

}
