/*
 * Close-button handler for RechargeableCardView: sets RESULT_OK with its it intent as the result,
 * then finishes the activity.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

final class RechargeCloseListener implements OnClickListener {
	final RechargeableCardView activity;

	RechargeCloseListener(RechargeableCardView activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.activity.setResult(Activity.RESULT_OK,
				this.activity.it);
		this.activity.activity.finish();
	}
}
