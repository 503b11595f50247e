package com.valteno.toys.singsong;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

/**
 * The reply screen's recording dialog: the first press of the back key is swallowed.
 */
final class RecordingReplyDialog extends Dialog {
	final CommentReplyViewActivity activity;

	RecordingReplyDialog(Context context, CommentReplyViewActivity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back press with repeat count 0 returns true, so back alone never dismisses;
		// repeats and other keys reach Dialog.
		return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ? true : super.onKeyDown(keyCode, event);
	}
}
