package com.valteno.toys.crop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.valteno.toys.singsong.SingSongMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * The photo counterpart of CropHelper: photos are cached by the last segment of their URL, and a photo taken or
 * picked for upload is read from photoUri.
 */
public final class ImageLoader {
	final Activity activity;
	public Uri photoUri;

	public ImageLoader(Activity activity) {
		this.activity = activity;
	}

	/** The cached file of a photo; level 1 is the small one ("_S"). */
	public static String getLocalPath(String url, int level) {
		String name = url.substring(url.lastIndexOf("/") + 1);
		return SingSongMainActivity.appDataDir + SingSongMainActivity.picDir + name + (level == 1 ? "_S" : "") + ".img";
	}

	public static Bitmap displayImage(ImageView target, String localPath, int level) {
		return CropHelper.decodeIntoView(target, localPath, level);
	}

	/** Shows a cached photo, or downloads it first when downloads are allowed. */
	public static void load(String url, ImageView target, boolean canDownload, int level) {
		if (url == null || "".equals(url)) {
			return;
		}
		String path = getLocalPath(url, level);
		if (new File(path).exists()) {
			displayImage(target, path, level);
		} else if (canDownload) {
			new Thread(new ImageDecodeTask(new ImageDecodeCallback(target, path, level), url, level, path)).start();
		}
	}

	/** The photo at photoUri (a file or a content URI), or null. */
	public final Bitmap getBitmap() {
		try {
			InputStream in = activity.getContentResolver().openInputStream(photoUri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public final void saveBitmap(String path, Bitmap bitmap) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
