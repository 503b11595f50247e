/*
 * Reads the replyId of the row at the position fixed at construction and hands it to the report
 * dialog of whichever of two screens owns the adapter's context.
 */
package com.valteno.toys.adapter;

import android.view.View;

import com.valteno.toys.singsong.CommentReplyViewActivity;
import com.valteno.toys.singsong.CommentViewActivity;

import java.util.HashMap;

/**
 * Reports the comment of the row it was built for, by its replyId.
 */
final class ReportClickListener implements View.OnClickListener {
	final CommentAdapter owner;
	private final int position;

	ReportClickListener(CommentAdapter adapter, int pos) {
		this.owner = adapter;
		this.position = pos;
	}

	public final void onClick(View v) {
		String replyId = String.valueOf(((HashMap) owner.comments.get(position)).get("replyId"));
		// A context of any other type makes the click do nothing, though the replyId is still read
		// first.
		if (owner.context instanceof CommentViewActivity) {
			((CommentViewActivity) owner.context).showReportDialog(replyId);
		} else if (owner.context instanceof CommentReplyViewActivity) {
			((CommentReplyViewActivity) owner.context).showReportDialog(replyId);
		}
	}
}
