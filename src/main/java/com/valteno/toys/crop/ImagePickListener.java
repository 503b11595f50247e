/*
 * Handles the two-item camera or album dialog shown by ImageLoader.pickImage, starting the
 * matching activity for a result on the loader's activity.
 */
package com.valteno.toys.crop;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.valteno.toys.singsong.SingSongMainActivity;

import java.io.File;

/**
 * Item 0 takes a photo with the camera into a file (request 1); item 1 picks one from the album (request 3).
 */
final class ImagePickListener implements DialogInterface.OnClickListener {
	final ImageLoader loader;

	ImagePickListener(ImageLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any which other than 0 is treated as the album choice.
		if (which == 0) {
			// The camera writes to one fixed file, so a second camera pick overwrites the first.
			// The static imageUri is set before launch so that getBitmap can open it later when
			// photoUri is null.
			ImageLoader.imageUri = Uri.fromFile(new File(SingSongMainActivity.appDataDir + "card_input.jpg"));
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageLoader.imageUri);
			loader.activity.startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			loader.activity.startActivityForResult(intent, 3);
		}
	}
}
