/*
 * Maps the what code posted by FollowTask to a toast. 0 means success, -1, -2 and -3 each have
 * their own error text, and any other code gets the generic failure text.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

/**
 * Shows the result of following from the profile; on success the follow button goes.
 */
final class FollowHandler extends Handler {
	final UserProfileActivity activity;

	FollowHandler(UserProfileActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		// This default covers every unmatched code, for example what 1 from FollowTask for an
		// unrecognised reply.
		int text = R.string.toast_follow_failed;
		if (msg.what == 0) {
			text = R.string.toast_follow_success;
			// Only success hides the follow area; every error code leaves it visible.
			activity.findViewById(R.id.follow_area).setVisibility(View.GONE);
		} else if (msg.what == -1) {
			text = R.string.toast_follow_session_expired;
		} else if (msg.what == -2) {
			text = R.string.toast_follow_target_error;
		} else if (msg.what == -3) {
			text = R.string.toast_follow_can_not_add_self;
		}
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
