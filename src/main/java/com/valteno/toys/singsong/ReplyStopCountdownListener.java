package com.valteno.toys.singsong;

import android.view.View;

/**
 * Removes pending ticks of the reply screen's recording countdown; the recording itself is left alone.
 */
final class ReplyStopCountdownListener implements View.OnClickListener {
	final CommentReplyViewActivity activity;

	ReplyStopCountdownListener(CommentReplyViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Only pending progressUpdater callbacks on uiHandler are dropped; the recorder keeps
		// running, as the class comment says.
		activity.uiHandler.removeCallbacks(activity.progressUpdater);
	}
}
