/*
 * A footer click passes its activity to the static ZonesChoosingListActivity.reloadZones helper.
 */
package com.valteno.toys.singsong;

import android.view.View;

/**
 * The footer loads the zones again.
 */
final class ZonesFooterClickListener implements View.OnClickListener {
	final ZonesChoosingListActivity activity;

	ZonesFooterClickListener(ZonesChoosingListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		ZonesChoosingListActivity.reloadZones(this.activity);
	}
}
