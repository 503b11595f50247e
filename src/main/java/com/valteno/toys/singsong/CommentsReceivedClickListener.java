/*
 * Opens the received-comments screen from the main activity, passing a fixed address as the url
 * extra.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

final class CommentsReceivedClickListener implements View.OnClickListener {
	final SingSongMainActivity activity;
	
	CommentsReceivedClickListener(SingSongMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		final Intent intent = new Intent(SingSongMainActivity.appContext, CommentsMeRecievedViewActivity.class);
		intent.putExtra("url", "http://weibo.cn");
		activity.startActivity(intent);
	}
}
