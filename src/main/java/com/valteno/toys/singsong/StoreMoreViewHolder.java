/*
 * Caches one grid cell's icon, price and name views so that StoreMoreAdapter can rebind a reused
 * cell without looking them up again.
 */
package com.valteno.toys.singsong;

import android.widget.ImageView;
import android.widget.TextView;

final class StoreMoreViewHolder
{
	public ImageView icon;
	public TextView countView;
	public TextView nameView;
}
