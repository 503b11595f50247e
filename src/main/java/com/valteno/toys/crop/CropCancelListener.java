package com.valteno.toys.crop;

import android.content.DialogInterface;

import java.io.File;

/**
 * No crop app was chosen: the crop input file is deleted, as after a finished crop.
 */
final class CropCancelListener implements DialogInterface.OnCancelListener {
	final CropHelper helper;

	CropCancelListener(CropHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Only a file URI names a file that can be deleted; any other scheme is left alone.
		if (CropHelper.cropInputUri != null && "file".equals(CropHelper.cropInputUri.getScheme())) {
			new File(CropHelper.cropInputUri.getPath()).delete();
		}
	}
}
