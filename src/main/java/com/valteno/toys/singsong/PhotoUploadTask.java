package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.crop.ImageLoader;
import com.valteno.toys.util.HttpUtil;

import java.io.File;

/**
 * Background fetch: it resolves the local cache path and downloads the image only when no file is
 * there yet.
 */
final class PhotoUploadTask implements Runnable {
	final PhotoItemView view;
	private final Handler handler;

	PhotoUploadTask(PhotoItemView view, Handler handler) {
		this.view = view;
		this.handler = handler;
	}

	public final void run() {
		int msgCode = 0;
		try {
			// Sets caption to the local path before the download, because PhotoUploadHandler reads
			// it for display.
			this.view.caption = ImageLoader.getLocalPath(view.imageUrl, 2);
			if (!new File(this.view.caption).exists()) {
				HttpUtil.downloadFileSilently(this.view.imageUrl,
						this.view.caption);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, whether resolving the path or downloading, is reported as code -1.
			msgCode = -1;
		}
		// A message is always sent, so the handler always cancels the progress dialog.
		Message message = this.handler.obtainMessage();
		message.what = msgCode;
		this.handler.sendMessage(message);
	}
}
