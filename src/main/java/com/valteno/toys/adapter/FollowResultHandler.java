package com.valteno.toys.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

/**
 * Runs on the thread that built it; what 0 is success, -1 to -3 specific errors, anything else
 * failure.
 */
final class FollowResultHandler extends Handler {

	FollowResultHandler(StoryListAdapter storylistadapter, View row) {
		owner = storylistadapter;
		this.row = row;
	}

	private final View row;

	final StoryListAdapter owner;

	public final void handleMessage(Message message) {
		if (message.what == 0) {

			Toast.makeText(owner.context,
					R.string.toast_follow_success, 0).show();
			// The row that was tapped flips.
			row.findViewById(R.id.unfollow_area).setVisibility(View.VISIBLE);
			row.findViewById(R.id.follow_area).setVisibility(View.GONE);
		} else if (message.what == -1) {
			Toast.makeText(owner.context,
					R.string.toast_follow_session_expired, 0).show();
		} else if (message.what == -2) {
			Toast.makeText(owner.context,
					R.string.toast_follow_target_error, 0).show();
		} else if (message.what == -3) {
			Toast.makeText(owner.context,
					R.string.toast_follow_can_not_add_self, 0).show();
		} else {
			Toast.makeText(owner.context,
					R.string.toast_follow_failed, 0).show();
		}
	}
}
