package com.valteno.toys.singsong;

/**
 * Settings row: edits the city (fromWhere 2, request 40).
 */
final class CityClickListener extends ProfileFieldClickListener {
	CityClickListener(UserSettingActivity activity) {
		// City uses field 2 and request code 40, apart from age's 4 and 60.
		super(activity, 2, 40);
	}
}
