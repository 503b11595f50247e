package com.valteno.toys.singsong;

import android.widget.RadioGroup;

import com.valteno.toys.singsongloo.R;

/**
 * Maps the checked category button to the list mode (0, 4, 6 or 7) and reloads.
 */
final class CategoryCheckListener implements RadioGroup.OnCheckedChangeListener
{
	final SingSongMainActivity activity;

	CategoryCheckListener(SingSongMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		if (checkedId == SingSongMainActivity.instance.findViewById(R.id.rBtnAllSongs).getId()) {
			activity.listMode =0;
		} else if (checkedId == SingSongMainActivity.instance.findViewById(R.id.rBtnFrindsSongs)
				.getId()) {
			activity.listMode =4;
		} else if (checkedId == SingSongMainActivity.instance.findViewById(R.id.rBtnFortune).getId()) {
			activity.listMode =6;
		} else if (checkedId == SingSongMainActivity.instance.findViewById(R.id.rBtnCharm).getId()) {
			activity.listMode =7;
		}
		// The list reloads even when the id matches none of the buttons, keeping the previous
		// list mode.
		activity.performLoading();
	}
}
