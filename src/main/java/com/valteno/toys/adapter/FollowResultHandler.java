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

	FollowResultHandler(StoryListAdapter storylistadapter, FollowItemHolder holder) {
		owner = storylistadapter;
		this.holder = holder;
	}

	final StoryListAdapter owner;

	final FollowItemHolder holder;

	public final void handleMessage(Message message) {
		if (message.what == 0) {

			Toast.makeText(owner.context,
					R.string.toast_follow_success, 0).show();
			// Switches the tapped row's buttons.
			holder.unfollowArea
					.setVisibility(View.VISIBLE);
			holder.followArea.setVisibility(View.GONE);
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
