package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

/**
 * Edits the remark name that the viewer gives the profile's user (SetNicknameActivity fromWhere 5).
 */
final class RemarkNameEditClickListener implements View.OnClickListener {
	final UserProfileActivity activity;

	RemarkNameEditClickListener(UserProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The profile user's id and the current remark go along as extras, beside fromWhere 5,
		// which selects the remark case.
		Intent intent = new Intent(activity, SetNicknameActivity.class);
		intent.putExtra("fromWhere", 5);
		intent.putExtra("targetUserId", activity.userId);
		intent.putExtra("remarkName", activity.userRemark);
		// Request 10: the profile reloads when the remark screen returns.
		activity.startActivityForResult(intent, 10);
	}
}
