/*
 * Close-button handler for PayByAlipayView: returns RESULT_OK with its it intent to the caller,
 * then finishes the activity.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

final class PayByAlipayCloseListener implements OnClickListener {
	final PayByAlipayView view;

	PayByAlipayCloseListener(PayByAlipayView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		this.view.activity.setResult(Activity.RESULT_OK,
				this.view.it);
		this.view.activity.finish();
	}
}
