/*
 * Closes the test group screen on a tap by calling its finish; the tapped view is ignored.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class TestGroupCloseListener implements View.OnClickListener {
	final TestGroupView	view;

	TestGroupCloseListener(@SuppressWarnings("hiding") final TestGroupView view) {
		this.view = view;
	}

	@Override
	public final void onClick(@SuppressWarnings("unused") final View v) {
		this.view.finish();
	}
}
