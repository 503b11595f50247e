/*
 * Caches one dashboard cell's views, filled by DashboardAdapter and kept as the cell's tag.
 */
package com.valteno.toys.singsong;

import android.widget.ImageView;
import android.widget.TextView;

final class DashboardIconHolder {
	public ImageView icon;
	public TextView count;
	public TextView name;
	public TextView unit;
}
