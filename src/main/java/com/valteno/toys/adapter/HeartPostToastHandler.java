/*
 * Turns a heart-post result into a toast in the JokeAdapter's context. 0 shows failure, 1 success,
 * and any other what value is ignored.
 */
package com.valteno.toys.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class HeartPostToastHandler extends Handler {
	HeartPostToastHandler(JokeAdapter adapter) {
		owner = adapter;
	}

	final JokeAdapter owner;

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			Toast.makeText(owner.context, R.string.heart_post_failed, Toast.LENGTH_SHORT).show();
			break;

		case 1:
			Toast.makeText(owner.context, R.string.heart_post_success, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
