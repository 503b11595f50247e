/*
 * Close-button handler: returns RESULT_OK with the screen's intent to the caller and finishes the
 * activity, so the caller's result callback runs.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

final class ChangeUserPwdCloseListener implements OnClickListener {
	final ChangeUserPwdActivity activity;

	ChangeUserPwdCloseListener(ChangeUserPwdActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.activity.setResult(Activity.RESULT_OK,
				this.activity.intent);
		this.activity.activity.finish();
	}
}
