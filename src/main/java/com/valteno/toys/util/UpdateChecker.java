package com.valteno.toys.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.io.File;

/**
 * Checks the server for a newer version of the app, downloads it and hands it to the system installer. The
 * callback hears of each step through UpdateHandler: onMessage(hasUpdate, versionName) after the check,
 * onCode(percent) while downloading, onSuccess(true/false) when the download ends.
 */
public final class UpdateChecker {
	final Context context;
	final ResultCallback callback;
	final Handler handler = new UpdateHandler(this);
	int versionCode;
	String versionName = "";
	String description = "";
	String url;
	/**
	 * Stays 0 if the package lookup below fails.
	 */
	int currentVersionCode;
	boolean hasUpdate;
	/**
	 * The last percent reported. UpdateDownloadThread only sends a message when this changes.
	 */
	int statusCode;
	final File file;

	public UpdateChecker(Context context, ResultCallback callback) {
		this.context = context;
		this.callback = callback;
		// The download always goes to update.apk in the app's private files and overwrites any
		// earlier file.
		this.file = new File(context.getFilesDir(), "update.apk");
		try {
			currentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
		}
	}

	public void checkUpdate() {
		new UpdateCheckThread(this).start();
	}

	public void startDownload() {
		new UpdateDownloadThread(this).start();
	}

	// The downloaded package goes to the device's installer.
	public void finishDownload() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// NEW_TASK lets the installer start even when the context isn't an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
