package com.valteno.toys.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

/**
 * Same codes as follow; only what 0 changes the views, back to the follow button.
 */
final class UnfollowResultHandler extends Handler {

	UnfollowResultHandler(StoryListAdapter storylistadapter) {
		owner = storylistadapter;
	}

	final StoryListAdapter owner;

	public final void handleMessage(Message message) {
		if (message.what == 0) {

			Toast.makeText(owner.context,
					R.string.toast_unfollow_success, 0).show();
			// Switches the shared holder's views, which belong to the last row built, not
			// necessarily the clicked one.
			owner.holder.unfollowArea
					.setVisibility(View.GONE);
			owner.holder.followArea.setVisibility(View.VISIBLE);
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
