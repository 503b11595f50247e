/*
 * Reusable main-screen click listener. Each instance holds one target activity class and starts it
 * with an explicit intent carrying no extras.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

/**
 * A main-screen button that opens another screen.
 */
final class OpenActivityClickListener implements View.OnClickListener {
	final SingSongMainActivity activity;
	private final Class<?> screen;

	OpenActivityClickListener(SingSongMainActivity activity, Class<?> screen) {
		this.activity = activity;
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, screen));
	}
}
