/*
 * On click, joins the two donate description strings with a newline and passes the combined text
 * to DialogUtil.showDonateDialog with the adapter's context.
 */
package com.valteno.toys.adapter;

import android.view.View;

import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DialogUtil;

final class DonateClickListener implements View.OnClickListener {
	DonateClickListener(CommentAdapter adapter) {
		this.owner = adapter;
	}

	public final void onClick(View v) {
		String donateMessage = this.owner.context.getText(R.string.donate_descrtipt_1).toString() + "\n"
				+ this.owner.context.getText(R.string.donate_descrtipt_2).toString();
		DialogUtil.showDonateDialog(this.owner.context, donateMessage);
	}
	final CommentAdapter owner;
}
