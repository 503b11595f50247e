/*
 * Opens BankView from the extended store screen. StoreMoreView's activity field is used as the
 * intent context, and the activity is started through the StoreMoreView.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

final class StoreMoreBankListener implements View.OnClickListener
{
	final StoreMoreView storeMoreView;

	StoreMoreBankListener(StoreMoreView storeMoreView)
	{
		this.storeMoreView = storeMoreView;
	}

	@Override
	public final void onClick(View v)
	{
		final Intent intent = new Intent(this.storeMoreView.activity, BankView.class);
		this.storeMoreView.startActivity(intent);
	}
}
