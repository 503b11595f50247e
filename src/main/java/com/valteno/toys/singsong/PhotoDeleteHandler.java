/*
 * Applies a photo delete result on the handler's thread. what 1 removes the photo from the shared
 * list and refreshes the grid; any other value only shows a toast.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

/**
 * A deleted photo leaves the grid; a refused delete says so.
 */
final class PhotoDeleteHandler extends Handler {
	final UserPhotosActivity activity;
	private final AdapterView.AdapterContextMenuInfo menuInfo;

	PhotoDeleteHandler(UserPhotosActivity activity, AdapterView.AdapterContextMenuInfo menuInfo) {
		this.activity = activity;
		this.menuInfo = menuInfo;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			// position is the photos index as is, e.g. the third cell removes photos.get(2); no
			// header offset is taken here.
			activity.photos.remove(menuInfo.position);
			activity.photoAdapter.notifyDataSetChanged();
			Toast.makeText(activity, R.string.photo_deleted, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, R.string.photo_delete_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
