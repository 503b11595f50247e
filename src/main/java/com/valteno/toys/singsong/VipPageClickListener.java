package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

/**
 * The main screen's VIP page; the page reads the VIP status as the String "true" or "false".
 */
final class VipPageClickListener implements View.OnClickListener {
	final SingSongMainActivity activity;

	VipPageClickListener(SingSongMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The extra is a String, so the page must read it as a string, not as a boolean.
		activity.startActivity(new Intent(activity, AboutVipActivity.class).putExtra("VIP", "" + activity.isVip()));
	}
}
