/*
 * Runs the update download off the main thread. It streams owner.url into owner.file and posts the
 * progress and the outcome to the owner's handler, which passes them on to UpdateChecker's
 * callback.
 */
package com.valteno.toys.util;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's file: message 2 for each percent reached, 3 (with the error) on a failure, 4 when
 * it is stored.
 */
final class UpdateDownloadThread extends Thread {
	final UpdateChecker owner;

	UpdateDownloadThread(UpdateChecker updateChecker) {
		owner = updateChecker;
	}

	@Override
	public final void run() {
		try {
			// owner.url must hold an address before start; a null or malformed one ends in the
			// catch as message 3.
			HttpURLConnection connection = (HttpURLConnection) new URL(owner.url).openConnection();
			if (connection.getResponseCode() != 200) {
				throw new Exception("HTTP " + connection.getResponseCode());
			}
			int length = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(owner.file);
			byte[] buffer = new byte[8192];
			int total = 0;
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
				total += n;
				// With no known length (-1), percent stays 0. Otherwise, for example, 4096 of 8192
				// bytes gives 50.
				int percent = length > 0 ? total * 100 / length : 0;
				// Message 2 is sent only when the percent changes, so each value is reported once.
				// statusCode carries the value to the handler.
				if (percent != owner.statusCode) {
					owner.statusCode = percent;
					owner.handler.sendEmptyMessage(2);
				}
			}
			out.close();
			in.close();
			owner.handler.sendEmptyMessage(4);
		} catch (Exception e) {
			owner.handler.obtainMessage(3, e).sendToTarget();
		}
	}
}
