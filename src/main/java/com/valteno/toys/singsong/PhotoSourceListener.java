/*
 * Acts on the choice in the new-photo dialog by starting the matching picker for a result; the
 * activity tells the two apart by request code.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Item 0 takes a photo with the camera into a file (request 1); item 1 picks one from the gallery (request 3).
 */
final class PhotoSourceListener implements DialogInterface.OnClickListener {
	final UserPhotosActivity activity;

	PhotoSourceListener(UserPhotosActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// The camera writes to one fixed file, so each capture overwrites the last. The uri is
			// kept on the cropper so result handling can find the image.
			activity.cropper.photoUri = Uri.fromFile(new File(SingSongMainActivity.appDataDir + "photo_input.jpg"));
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cropper.photoUri);
			activity.startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			activity.startActivityForResult(intent, 3);
		}
	}
}
