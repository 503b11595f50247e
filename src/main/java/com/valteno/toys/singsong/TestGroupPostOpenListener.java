/*
 * A tap opens GroupPostView: the intent names the main activity's static instance as context, and
 * the test group screen calls startActivity with it.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

final class TestGroupPostOpenListener implements View.OnClickListener {
	final TestGroupView	view;

	TestGroupPostOpenListener(@SuppressWarnings("hiding") final TestGroupView view) {
		this.view = view;
	}

	@Override
	public final void onClick(@SuppressWarnings("unused") final View v) {
		final Intent i = new Intent(SingSongMainActivity.instance, GroupPostView.class);
		this.view.startActivity(i);
	}
}
