/*
 * Click listener that finishes the favourite songs activity when its view is clicked.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class MyFavSongBackClickListener implements View.OnClickListener {
	final MyFavSongListActivity activity;

	MyFavSongBackClickListener(MyFavSongListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
