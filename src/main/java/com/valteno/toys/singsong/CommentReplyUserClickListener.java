/*
 * Reads userId from the reply screen at click time, so the click uses whatever author id the
 * screen holds at that moment.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

/**
 * Opens the profile of the comment's author; an author without an account has none.
 */
final class CommentReplyUserClickListener implements View.OnClickListener {
	final CommentReplyViewActivity activity;

	CommentReplyUserClickListener(CommentReplyViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// A zero or negative id means the author has no registered account, so a short toast is
		// shown instead of opening a profile.
		if (activity.userId <= 0) {
			Toast.makeText(activity.context, R.string.toast_for_user_not_reg, Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity.context, UserProfileActivity.class);
			intent.putExtra("userId", activity.userId);
			activity.startActivity(intent);
		}
	}
}
