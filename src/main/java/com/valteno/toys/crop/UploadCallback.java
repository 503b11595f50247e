package com.valteno.toys.crop;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.listener.AvatarPickListener;
import com.valteno.toys.singsong.SingSongMainActivity;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.FileCopier;

import java.io.File;

import org.json.JSONObject;

/**
 * "FORBIDDEN" and "" are refusals; otherwise the reply is JSON with the new "avatar" URL, which is stored, and the
 * uploaded image becomes the cached full-size avatar before the screen is told.
 */
final class UploadCallback extends Handler {
	final CropHelper helper;
	private final ProgressDialog dialog;

	UploadCallback(CropHelper helper, ProgressDialog dialog) {
		this.helper = helper;
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Dismissed first, so the progress dialog closes for every reply.
		dialog.dismiss();
		String reply = (String) msg.obj;
		if ("FORBIDDEN".equals(reply)) {
			Toast.makeText(helper.activity, R.string.avatar_upload_forbidden, Toast.LENGTH_LONG).show();
			return;
		}
		// A null or empty reply, bad JSON, a missing "avatar" key or a failed copy ends in the
		// failure toast.
		try {
			String avatar = new JSONObject(reply).getString("avatar");
			helper.activity.getSharedPreferences("loginUser", Context.MODE_PRIVATE).edit().putString("avatar", avatar).commit();
			// The new URL is already committed, so it stays stored even if this copy fails. The
			// activity must implement AvatarPickListener.
			FileCopier.copyFile(new File(SingSongMainActivity.appDataDir + SingSongMainActivity.avatarUploadName),
					new File(CropHelper.getSizedAvatarPath(avatar, 2)));
			((AvatarPickListener) helper.activity).onAvatarChanged();
		} catch (Exception e) {
			Toast.makeText(helper.activity, R.string.avatar_upload_failed, Toast.LENGTH_LONG).show();
		}
	}
}
