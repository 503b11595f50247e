/*
 * On click, builds a two-line message from the two donate description strings joined by a newline,
 * and shows it through DialogUtil.showDonateDialog using the adapter's context.
 */
package com.valteno.toys.adapter;

import android.view.View;

import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DialogUtil;

final class DonateInfoClickListener implements View.OnClickListener {

	final JokeAdapter adapter;

	DonateInfoClickListener(JokeAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		StringBuffer showMsg = new StringBuffer();
		showMsg.append(adapter.context
				.getText(R.string.donate_descrtipt_1));
		showMsg.append("\n");
		showMsg.append(adapter.context
				.getText(R.string.donate_descrtipt_2));
		DialogUtil.showDonateDialog(adapter.context, showMsg.toString());
	}

}
