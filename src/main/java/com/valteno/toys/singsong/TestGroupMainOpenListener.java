/*
 * Launches GroupMainInterface from the test group screen, building the intent on the main
 * activity's static instance and starting it through the test screen.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

final class TestGroupMainOpenListener implements View.OnClickListener {
	final TestGroupView	view;

	TestGroupMainOpenListener(@SuppressWarnings("hiding") final TestGroupView view) {
		this.view = view;
	}

	@Override
	public final void onClick(@SuppressWarnings("unused") final View v) {
		final Intent i = new Intent(SingSongMainActivity.instance, GroupMainInterface.class);
		this.view.startActivity(i);
	}
}
