/*
 * Maps the checked ranking button to a rankType code and reloads the list. The codes are 24H 0,
 * 48H 1, 72H 2, 1Week 3, Total 4, Fav 5, 8H 7 and Activity 10.
 */
package com.valteno.toys.singsong;

import android.widget.RadioGroup;

import com.valteno.toys.singsongloo.R;

final class RankCheckListener implements RadioGroup.OnCheckedChangeListener
{
	final SingSongMainActivity activity;

	RankCheckListener(SingSongMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// A positive id equal to lastCheckedId is skipped, so a repeated report for the same
		// button does not reload. Ids of zero or below always pass.
		if (checkedId <= 0 || checkedId != activity.lastCheckedId) {
			// lastCheckedId is stored before matching, even for ids that match no button.
			activity.lastCheckedId = checkedId;
			if (checkedId == SingSongMainActivity.instance.findViewById(R.id.rBtnRank24H).getId()) {
				activity.rankType = 0;
				activity.performLoading();
			} else if (checkedId == SingSongMainActivity.instance.findViewById(R.id.rBtnRank48H).getId()) {
				activity.rankType = 1;
				activity.performLoading();
			} else if (checkedId == SingSongMainActivity.instance.findViewById(R.id.rBtnRank72H)
					.getId()) {
				activity.rankType = 2;
				activity.performLoading();
			} else if (checkedId == SingSongMainActivity.instance.findViewById(R.id.rBtnRank1Week)
					.getId()) {
				activity.rankType = 3;
				activity.performLoading();
			} else if (checkedId == SingSongMainActivity.instance.findViewById(R.id.rBtnRankTotal)
					.getId()) {
				activity.rankType = 4;
				activity.performLoading();
			} else if (checkedId == SingSongMainActivity.instance.findViewById(R.id.rBtnRankFav)
					.getId()) {
				activity.rankType = 5;
				activity.performLoading();
			} else if (checkedId == SingSongMainActivity.instance.findViewById(R.id.rBtnRank8H)
					.getId()) {
				activity.rankType = 7;
				activity.performLoading();
			} else if (checkedId == SingSongMainActivity.instance.findViewById(R.id.rBtnActivity)
					.getId()) {
				activity.rankType = 10;
				activity.performLoading();
			}
			else if (checkedId == -1) {
				activity.performLoading();
			}
		}
	}
}
