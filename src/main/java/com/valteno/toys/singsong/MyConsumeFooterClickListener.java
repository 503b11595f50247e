/*
 * Click listener for the purchase list footer.
 */
package com.valteno.toys.singsong;

import android.view.View;

/**
 * The list footer: loads the records again.
 */
final class MyConsumeFooterClickListener implements View.OnClickListener {
	final MyConsumeListActivity activity;

	MyConsumeFooterClickListener(MyConsumeListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// There is no paging; each reply replaces the whole list.
		MyConsumeListActivity.refreshList(this.activity);
	}
}
