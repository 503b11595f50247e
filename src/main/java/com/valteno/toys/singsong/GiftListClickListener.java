package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

/**
 * The main screen's "gifts to me": the consume list of the gifts I received.
 */
final class GiftListClickListener implements View.OnClickListener {
	final SingSongMainActivity activity;

	GiftListClickListener(SingSongMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// fromWhere 2 selects the received-gifts mode of the consume list.
		activity.startActivity(new Intent(activity, MyConsumeListActivity.class).putExtra("fromWhere", 2));
	}
}
