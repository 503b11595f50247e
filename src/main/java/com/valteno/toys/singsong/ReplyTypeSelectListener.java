package com.valteno.toys.singsong;

import android.content.DialogInterface;

/**
 * Reply type on the reply screen: 0 by voice, 1 by text, 2 closes the chooser.
 */
final class ReplyTypeSelectListener implements DialogInterface.OnClickListener {
	final CommentReplyViewActivity activity;

	ReplyTypeSelectListener(CommentReplyViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the item's position, so reordering the chooser's items changes what these cases
		// do; any other value is ignored.
		switch (which) {
		case 0:
			activity.showRecordReplyDialog();
			break;
		case 1:
			activity.showTextReplyDialog();
			break;
		case 2:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}
}
