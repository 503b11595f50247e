/*
 * A tap calls loadPhotos on the photos activity; nothing from the clicked view is passed along.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class UserPhotosReloadClickListener implements View.OnClickListener {
	final UserPhotosActivity	activity;

	UserPhotosReloadClickListener(@SuppressWarnings("hiding") final UserPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(@SuppressWarnings("unused") final View v) {
		this.activity.loadPhotos();
	}
}
