package com.valteno.toys.crop;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsong.SingSongMainActivity;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DeviceIdHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;


/**
 * Item images and album photos (downloaded once into the picture cache), and a photo to upload: the prepaid-card
 * photo, taken with the camera (request 1) or picked from the album (request 3), is sent to the file storage and
 * announced to the server.
 */
public final class ImageLoader {
	/** The photo being picked: the camera's output file, or the album's choice. */
	public static Uri imageUri;

	/** The album's photo being picked (the card photo goes under imageUri). */
	public Uri photoUri;

	final Activity activity;
	/**
	 * 0 unless given; the one-argument constructor passes 0.
	 */
	final int sizeLevel;

	public ImageLoader(Activity activity, int sizeLevel) {
		this.activity = activity;
		this.sizeLevel = sizeLevel;
	}

	public ImageLoader(Activity activity) {
		this(activity, 0);
	}

	/** Item images are cached and shown as photos are. */
	public static void loadImage(String url, ImageView target, boolean download, int sizeLevel) {
		load(url, target, download, sizeLevel);
	}

	/** The cached file of a photo; level 1 is the small one ("_S"). */
	public static String getLocalPath(String url, int level) {
		// Named after the URL's last segment, so URLs ending in the same name share a file. For
		// example, ".../a/b.jpg" at level 1 becomes picDir + "b.jpg_S.img".
		String name = url.substring(url.lastIndexOf("/") + 1);
		return SingSongMainActivity.appDataDir + SingSongMainActivity.picDir + name + (level == 1 ? "_S" : "") + ".img";
	}

	public static Bitmap displayImage(ImageView target, String localPath, int level) {
		return CropHelper.decodeIntoView(target, localPath, level);
	}

	/** Shows a cached photo, or downloads it first when downloads are allowed. */
	public static void load(String url, ImageView target, boolean canDownload, int level) {
		// A null or empty URL leaves the view as it is.
		if (url == null || "".equals(url)) {
			return;
		}
		String path = getLocalPath(url, level);
		// An existing file is shown even when downloads are off. Its presence is the only cache
		// check.
		if (new File(path).exists()) {
			displayImage(target, path, level);
		} else if (canDownload) {
			// One thread per missing image. The callback is a Handler made on the calling thread,
			// which therefore needs a Looper.
			new Thread(new ImageDownloadTask(new ImageDecodeCallback(target, path, level), url, level, path)).start();
		}
	}

	/** Asks for the camera or the album; the activity's onActivityResult gets the photo. */
	public final void pickImage() {
		String[] items = new String[] { activity.getString(R.string.take_use_camera), activity.getString(R.string.select_from_album) };
		new AlertDialog.Builder(activity).setTitle(R.string.title_upload_rechargeable_card)
				.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.select_dialog_item, items),
						new ImagePickListener(this)).show();
	}

	/** The picked photo, or null when it cannot be read. */
	public final Bitmap getBitmap() {
		try {
			// photoUri takes precedence over imageUri when both are set.
			InputStream in = activity.getContentResolver().openInputStream(photoUri != null ? photoUri : imageUri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// Closed even when decoding throws; any exception makes the method return null.
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public final void saveBitmap(String path, Bitmap bitmap) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			// JPEG at quality 80. Errors are printed, not thrown, so the caller is not told.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Blocking: sends the saved card photo with a "paycard" ticket, then tells the server where it is. The server's
	 * reply, or null when the photo did not get through.
	 */
	public final String uploadImage() {
		String upPath = ServerApi.storeFile("paycard", DeviceIdHelper.getDeviceId(activity), SingSongMainActivity.imageSavePath);
		// Only a stored path starting with "/paycards" is reported to the server. Anything else,
		// null included, returns null without the second call.
		return upPath != null && upPath.startsWith("/paycards") ? ServerApi.payCardUploadCallback(activity, upPath) : null;
	}
}
