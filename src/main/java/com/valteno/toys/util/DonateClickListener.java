/*
 * Dialog button handler that starts DonateInfoActivity from the context it was built with,
 * whichever button it is attached to.
 */
package com.valteno.toys.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.valteno.toys.singsong.DonateInfoActivity;

/**
 * "Donate more": opens the page with the ways to donate.
 */
final class DonateClickListener implements DialogInterface.OnClickListener {
	private final Context context;

	DonateClickListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// No new-task flag is added, so Android requires the stored context to be an activity.
		context.startActivity(new Intent(context, DonateInfoActivity.class));
	}
}
