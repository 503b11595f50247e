/*
 * Reloads the contact list through the activity's loadContacts with size 10, the same call the
 * folder filter listener makes.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class MessageContactRefreshClickListener implements android.view.View.OnClickListener {
    final MessageContactListViewActivity activity;

	MessageContactRefreshClickListener(MessageContactListViewActivity paramMessageContactListViewActivity) {
		this.activity = paramMessageContactListViewActivity;
	}

	public final void onClick(View paramView) {
		this.activity.loadContacts(10);
	}
}
