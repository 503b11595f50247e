package com.valteno.toys.singsong;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes the message thread screen when clicked.
 */
final class FinishClickListener2 implements OnClickListener {
	final SingleThreadMessageViewActivity activity;
	
	FinishClickListener2(SingleThreadMessageViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
