/*
 * Background job that makes sure the image at view.imageUrl is cached on disk, then posts what 0
 * on success or -1 on any exception to the handler. The path comes from ImageLoader.getLocalPath,
 * and the download is skipped when a file already exists there.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.crop.ImageLoader;
import com.valteno.toys.util.HttpUtil;

import java.io.File;

final class PhotoItemDownloadTask implements Runnable {
	final PhotoItemView view;
	private final Handler handler;

	PhotoItemDownloadTask(PhotoItemView view, Handler handler) {
		this.view = view;
		this.handler = handler;
	}

	public final void run() {
		int msgCode = 0;
		try {
			// Sets localPath before the download, because PhotoItemDownloadHandler reads
			// it for display.
			this.view.localPath = ImageLoader.getLocalPath(view.imageUrl, 2);
			if (!new File(this.view.localPath).exists()) {
				HttpUtil.downloadFileSilently(this.view.imageUrl,
						this.view.localPath);
			}
		} catch (Exception e) {
			e.printStackTrace();
			msgCode = -1;
		}
		Message message = this.handler.obtainMessage();
		message.what = msgCode;
		this.handler.sendMessage(message);
	}
}
