/*
 * Click listener that calls finish on the photos activity for any click on its view.
 */
package com.valteno.toys.singsong;

import android.view.View;

/**
 * Closes the album.
 */
final class PhotoBackClick implements View.OnClickListener {
	final UserPhotosActivity activity;

	PhotoBackClick(UserPhotosActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
