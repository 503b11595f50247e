/*
 * Click listener that closes the message screen by finishing its activity, whichever view
 * triggered the click.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.view.View.OnClickListener;

final class SingleThreadMessageCloseListener implements OnClickListener {
	final SingleThreadMessageViewActivity activity;
	
	SingleThreadMessageCloseListener(SingleThreadMessageViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
