/*
 * Click listener that leaves the contact list through the activity's static finishWithResult
 * instead of a plain finish, so the result set there reaches the caller.
 */
package com.valteno.toys.singsong;

import android.view.View;

/**
 * The back button: closes the contact list with RESULT_OK.
 */
final class MessageContactBackClickListener implements android.view.View.OnClickListener {
    final MessageContactListViewActivity activity;

    MessageContactBackClickListener(MessageContactListViewActivity paramMessageContactListViewActivity) {
        this.activity = paramMessageContactListViewActivity;
    }

    public final void onClick(View paramView) {
        MessageContactListViewActivity.finishWithResult(this.activity);
    }
}
