package com.valteno.toys.singsong;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A file link in the reader is handed to the browser, which downloads it.
 */
final class ReaderDownloadListener implements DownloadListener {
	final WebViewReader activity;

	ReaderDownloadListener(WebViewReader activity) {
		this.activity = activity;
	}

	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// Only the URL is passed on; size, type, disposition and user agent are ignored.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
