package com.valteno.toys.crop;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Starts the chosen crop app; its result comes back with request code 2.
 */
final class CropChooseListener implements DialogInterface.OnClickListener {
	final CropHelper helper;
	private final ArrayList<ResolveEntry> resolves;

	CropChooseListener(CropHelper helper, ArrayList<ResolveEntry> resolves) {
		this.helper = helper;
		this.resolves = resolves;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which indexes resolves, so the dialog's items must be in the same order as resolves.
		helper.activity.startActivityForResult(resolves.get(which).intent, 2);
	}
}
