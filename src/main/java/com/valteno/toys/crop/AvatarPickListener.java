package com.valteno.toys.crop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.valteno.toys.singsong.SingSongMainActivity;

import java.io.File;

/**
 * Item 0 takes a photo with the camera into a file (request 1); item 1 picks one from the album (request 3).
 * CropHelper.onActivityResult then starts the crop.
 */
final class AvatarPickListener implements DialogInterface.OnClickListener {
	final CropHelper helper;
	final Activity activity;

	AvatarPickListener(CropHelper helper, Activity activity) {
		this.helper = helper;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any item other than 0 opens the album.
		if (which == 0) {
			// A fixed file name, so each camera pick overwrites the previous input. CropHelper
			// finds it later through cropInputUri.
			File input = new File(SingSongMainActivity.appDataDir + "avatar_input.jpg");
			CropHelper.cropInputUri = Uri.fromFile(input);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera writes the photo to this file rather than returning it
			// in the result.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, CropHelper.cropInputUri);
			activity.startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			activity.startActivityForResult(intent, 3);
		}
	}
}
