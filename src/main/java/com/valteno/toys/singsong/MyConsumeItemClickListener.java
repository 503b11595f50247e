package com.valteno.toys.singsong;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a record; nothing in the records says where a row leads, so it does nothing.
 */
final class MyConsumeItemClickListener implements AdapterView.OnItemClickListener {
	final MyConsumeListActivity activity;

	MyConsumeItemClickListener(MyConsumeListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Taps reach here and end; position and id are not read.
	 */
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
	}
}
