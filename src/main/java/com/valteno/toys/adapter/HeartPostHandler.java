/*
 * Shows a short toast on the MyZoneAdapter context for a heart post result: what 0 means failure,
 * 1 means success, and any other value shows nothing.
 */
package com.valteno.toys.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class HeartPostHandler extends Handler {
	final MyZoneAdapter owner;

	HeartPostHandler(MyZoneAdapter adapter) {
		this.owner = adapter;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(this.owner.context, R.string.heart_post_failed, Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(this.owner.context, R.string.heart_post_success, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
