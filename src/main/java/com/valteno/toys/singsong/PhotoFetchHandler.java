/*
 * Rebuilds the album grid after a fetch. The shared photos list is cleared and, when what is 1,
 * refilled from the activity's last response. A new adapter is then set on the grid for every
 * outcome.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.adapter.PhotoGridAdapter;
import com.valteno.toys.singsongloo.R;

/**
 * Shows the loaded album in the grid (rows with id, fileUrl, createTime).
 */
final class PhotoFetchHandler extends Handler {
	final UserPhotosActivity activity;
	private final ProgressDialog dialog;

	PhotoFetchHandler(UserPhotosActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void handleMessage(Message msg) {
		// Cleared before the branch, so a failure or an empty album shows an empty grid, not old
		// photos.
		activity.photos.clear();
		if (msg.what == 1) {
			Bundle data = new Bundle();
			data.putString("list", activity.lastResponse);
			activity.photos.addAll(SingSongMainActivity.parseUserList(data));
		} else if (msg.what == 2) {
			Toast.makeText(activity, R.string.no_photos, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, R.string.toast_upload_data_fail, Toast.LENGTH_SHORT).show();
		}
		// A new adapter on each fetch; later deletes notify this one through
		// activity.photoAdapter.
		activity.photoAdapter = new PhotoGridAdapter(activity, activity.photos);
		activity.photoGrid.setAdapter(activity.photoAdapter);
		dialog.cancel();
	}
}
