/*
 * Click listener that closes the extended store screen by finishing the StoreMoreView.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class StoreMoreCloseListener implements View.OnClickListener
{
	final StoreMoreView storeMoreView;

	StoreMoreCloseListener(StoreMoreView storeMoreView)
	{
		this.storeMoreView = storeMoreView;
	}

	@Override
	public final void onClick(View v)
	{
		this.storeMoreView.finish();
	}
}
