/*
 * Click listener for a report-choice dialog on a comment reply. Choices 0 to 2 each call
 * CommentReplyViewActivity.reportReply with the label at that index in items and the stored reply
 * id. Choice 3 dismisses the dialog.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class CommentReplyReportChoiceListener  implements DialogInterface.OnClickListener
{
	final CommentReplyViewActivity activity;
	private final String[] items;
	private final String replyId;

	CommentReplyReportChoiceListener(CommentReplyViewActivity activity, String[] items, String replyId)
	{
		this.activity = activity;
		this.items = items;
		this.replyId = replyId;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
	      // Any index outside 0 to 3 does nothing. items needs an entry at each index from 0 to 2
	      // for the report branches.
	      if (paramInt == 0)
	      {
	    	CommentReplyViewActivity.reportReply(activity, items[paramInt], replyId);
	      }
	      else if (paramInt == 1)
	      {
	    	  CommentReplyViewActivity.reportReply(activity, items[paramInt], replyId);
	      }
	      else if (paramInt == 2)
	      {
	    	  CommentReplyViewActivity.reportReply(activity, items[paramInt], replyId);
	      }
	      else if (paramInt == 3)
	      {
	          // dismiss the dialog
	    	paramDialogInterface.dismiss();
	      }
	}
}
