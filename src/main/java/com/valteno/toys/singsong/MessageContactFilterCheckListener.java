/*
 * Maps the checked radio button to the activity's folderType, 1 for unread and 0 for all, then
 * reloads the contacts with size 10.
 */
package com.valteno.toys.singsong;

import android.widget.RadioGroup;

import com.valteno.toys.singsongloo.R;

final class MessageContactFilterCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final MessageContactListViewActivity activity;

	MessageContactFilterCheckListener(MessageContactListViewActivity paramMessageContactListViewActivity) {
		this.activity = paramMessageContactListViewActivity;
	}

	public final void onCheckedChanged(RadioGroup paramRadioGroup, int checkedId) {
		if (checkedId == this.activity.contactActivity.findViewById(R.id.rBtnUnreadMsg).getId()) {
			this.activity.folderType = 1;
		} else if (checkedId == this.activity.contactActivity.findViewById(R.id.rBtnAllMsg).getId()) {
			this.activity.folderType = 0;
		}
		// The reload runs for any checked id, including one that matches neither button, in which
		// case folderType keeps its previous value.
		this.activity.loadContacts(10);
	}
}
