/*
 * Opens the extended store screen, StoreMoreView, from the store screen. StoreView's activity
 * field is used as the intent context.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

final class StoreMoreOpenListener implements View.OnClickListener
{
	final StoreView storeView;

	StoreMoreOpenListener(StoreView storeView)
	{
		this.storeView = storeView;
	}

	@Override
	public final void onClick(View v)
	{
		final Intent intent = new Intent(this.storeView.activity, StoreMoreView.class);
		this.storeView.startActivity(intent);
	}
}
