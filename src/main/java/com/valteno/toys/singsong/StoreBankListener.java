/*
 * Opens BankView from the store screen. StoreView's activity field is used as the intent context,
 * and the activity is started through the StoreView.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

final class StoreBankListener implements View.OnClickListener
{
	final StoreView storeView;

	StoreBankListener(StoreView storeView)
	{
		this.storeView = storeView;
	}

	@Override
	public final void onClick(View v)
	{
		final Intent intent = new Intent(this.storeView.activity, BankView.class);
		this.storeView.startActivity(intent);
	}
}
