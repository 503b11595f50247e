package com.valteno.toys.crop;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Shows a downloaded image once ImageDownloadTask reports it is in its cache file.
 */
final class ImageDecodeCallback extends Handler {
	private final ImageView target;
	private final String path;
	private final int sizeLevel;

	ImageDecodeCallback(ImageView target, String path, int sizeLevel) {
		this.target = target;
		this.path = path;
		this.sizeLevel = sizeLevel;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Any other what leaves the view as it was.
		if (msg.what == 1) {
			CropHelper.decodeIntoView(target, path, sizeLevel);
		}
	}
}
