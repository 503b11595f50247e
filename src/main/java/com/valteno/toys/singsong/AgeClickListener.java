package com.valteno.toys.singsong;

/**
 * Settings row: edits the age (fromWhere 4, request 60).
 */
final class AgeClickListener extends ProfileFieldClickListener {
	AgeClickListener(UserSettingActivity activity) {
		// Age uses field 4 and request code 60; city uses 2 and 40.
		super(activity, 4, 60);
	}
}
