/*
 * Keeps the zone-crossing dialog open on Back by consuming the first Back key-down. Other keys and
 * repeated Back events go to the default handling.
 */
package com.valteno.toys.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

final class WorldCrossDialog extends Dialog {

	WorldCrossDialog(MyZoneAdapter adapter, Context context) {
		super(context);
		this.owner = adapter;
	}

	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	final MyZoneAdapter owner;
}
