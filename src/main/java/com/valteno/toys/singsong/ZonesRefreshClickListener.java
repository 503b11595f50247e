/*
 * A refresh click calls the activity's loadZones with the fixed value 10 each time.
 */
package com.valteno.toys.singsong;

import android.view.View;

/**
 * The refresh button loads the zones again.
 */
final class ZonesRefreshClickListener implements View.OnClickListener {
	final ZonesChoosingListActivity activity;

	ZonesRefreshClickListener(ZonesChoosingListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.loadZones(10);
	}
}
