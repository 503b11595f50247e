/*
 * Opens MyFollowerListActivity for the current item, passing the screen's itemId under "itemCode"
 * and the fixed value 3 under "fromWhere", and starts it from the tool using screen.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

final class ToolUsingFollowerOpenListener implements View.OnClickListener {
	final ToolUsingView	view;

	ToolUsingFollowerOpenListener(
			@SuppressWarnings("hiding") final ToolUsingView view) {
		this.view = view;
	}

	@Override
	public final void onClick(@SuppressWarnings("unused") final View v) {
		final Intent intent = new Intent(this.view.activity, MyFollowerListActivity.class);
		intent.putExtra("itemCode", this.view.itemId);
		intent.putExtra("fromWhere", 3);
		this.view.startActivity(intent);
	}
}
