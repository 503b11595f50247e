/*
 * Shows the outcome of an unfollow request on the thread that created this handler, which is the
 * UI thread, since UnfollowClickListener.onClick builds it. Code 0 also swaps the row from its
 * unfollow button to its follow button. Codes -1, -2 and -3 reuse the follow toasts.
 */
package com.valteno.toys.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class UnfollowResultHandler extends Handler {

	UnfollowResultHandler(StoryListAdapter adapter, FollowItemHolder holder) {
		owner = adapter;
		this.holder = holder;
	}

	final StoryListAdapter owner;

	final FollowItemHolder holder;

	public final void handleMessage(Message message) {
		if (message.what == 0) {

			Toast.makeText(owner.context,
					R.string.toast_unfollow_success, Toast.LENGTH_SHORT).show();
			// Switches the tapped row's buttons.
			holder.unfollowArea
					.setVisibility(View.GONE);
			holder.followArea.setVisibility(View.VISIBLE);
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
