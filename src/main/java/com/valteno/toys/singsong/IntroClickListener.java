package com.valteno.toys.singsong;

/**
 * Settings row: edits the intro (fromWhere 3, request 50).
 */
final class IntroClickListener extends ProfileFieldClickListener {
	/**
	 * All behaviour comes from ProfileFieldClickListener; this row only fixes the two arguments.
	 */
	IntroClickListener(UserSettingActivity activity) {
		super(activity, 3, 50);
	}
}
