/*
 * Shows the outcome of a follow request on the thread that created this handler, which is the UI
 * thread, since FollowClickListener.onClick builds it. Code 0 also swaps the row from its follow
 * button to its unfollow button. Codes -1, -2 and -3 each get their own toast.
 */
package com.valteno.toys.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class FollowResultHandler extends Handler {

	FollowResultHandler(StoryListAdapter adapter, FollowItemHolder holder) {
		owner = adapter;
		this.holder = holder;
	}

	final StoryListAdapter owner;

	final FollowItemHolder holder;

	public final void handleMessage(Message message) {
		if (message.what == 0) {

			Toast.makeText(owner.context,
					R.string.toast_follow_success, Toast.LENGTH_SHORT).show();
			// Switches the tapped row's buttons.
			holder.unfollowArea
					.setVisibility(View.VISIBLE);
			holder.followArea.setVisibility(View.GONE);
		} else if (message.what == -1) {
			Toast.makeText(owner.context,
					R.string.toast_follow_session_expired, Toast.LENGTH_SHORT).show();
		} else if (message.what == -2) {
			Toast.makeText(owner.context,
					R.string.toast_follow_target_error, Toast.LENGTH_SHORT).show();
		} else if (message.what == -3) {
			Toast.makeText(owner.context,
					R.string.toast_follow_can_not_add_self, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(owner.context,
					R.string.toast_follow_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
