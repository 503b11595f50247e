/*
 * Turns a report request's outcome into a short toast: a message whose what is 1 shows the success
 * text, and any other value, such as 0 or -1, shows the failure text.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class CommentReplyReportResultHandler extends Handler {
	final CommentReplyViewActivity	activity;

	CommentReplyReportResultHandler(@SuppressWarnings("hiding") final CommentReplyViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		if (msg.what == 1) {
			Toast.makeText(this.activity.context, R.string.toast_add_report_success, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.activity.context, R.string.toast_add_report_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
