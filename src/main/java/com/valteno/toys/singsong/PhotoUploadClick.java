/*
 * Starts adding a photo: each click makes a new cropper on the activity, then shows a two-item
 * dialog whose choice goes to PhotoSourceListener.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.valteno.toys.crop.ImageLoader;
import com.valteno.toys.singsongloo.R;

/**
 * Offers the camera (request 1) or the gallery (request 3) for a new photo; the album's onActivityResult uploads it.
 */
final class PhotoUploadClick implements View.OnClickListener {
	final UserPhotosActivity activity;

	PhotoUploadClick(UserPhotosActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// Created before the dialog so PhotoSourceListener can store the camera file uri on it.
		activity.cropper = new ImageLoader(activity);
		// The order matters: index 0 is the camera and 1 the album, matching the which values
		// PhotoSourceListener checks.
		String[] items = new String[] { activity.getString(R.string.take_use_camera), activity.getString(R.string.select_from_album) };
		new AlertDialog.Builder(activity).setTitle(R.string.title_upload_photo)
				.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.select_dialog_item, items), new PhotoSourceListener(activity))
				.show();
	}
}
