package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

/**
 * A settings row that opens SetNicknameActivity on one field (fromWhere) for a result under its request code.
 */
class ProfileFieldClickListener implements View.OnClickListener {
	final UserSettingActivity activity;
	private final int fromWhere;
	private final int requestCode;

	ProfileFieldClickListener(UserSettingActivity activity, int fromWhere, int requestCode) {
		this.activity = activity;
		this.fromWhere = fromWhere;
		this.requestCode = requestCode;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, SetNicknameActivity.class);
		// fromWhere tells SetNicknameActivity which field to edit; subclasses fix it along with
		// the request code, for example 1 and 10 for the nickname.
		intent.putExtra("fromWhere", fromWhere);
		activity.startActivityForResult(intent, requestCode);
	}
}
