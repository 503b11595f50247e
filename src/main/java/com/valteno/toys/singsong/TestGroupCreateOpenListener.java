/*
 * Opens GroupCreateView from the test group screen; the intent's context is the main activity's
 * static instance, but the test screen starts it.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

final class TestGroupCreateOpenListener implements View.OnClickListener {
	final TestGroupView	view;

	TestGroupCreateOpenListener(@SuppressWarnings("hiding") final TestGroupView view) {
		this.view = view;
	}

	@Override
	public final void onClick(@SuppressWarnings("unused") final View v) {
		final Intent i = new Intent(SingSongMainActivity.instance, GroupCreateView.class);
		this.view.startActivity(i);
	}
}
