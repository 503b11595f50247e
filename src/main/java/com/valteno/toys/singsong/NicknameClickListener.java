package com.valteno.toys.singsong;

/**
 * Settings row: edits the nickname (fromWhere 1, request 10).
 */
final class NicknameClickListener extends ProfileFieldClickListener {
	NicknameClickListener(UserSettingActivity activity) {
		// The edited nickname comes back to UserSettingActivity under request code 10.
		super(activity, 1, 10);
	}
}
