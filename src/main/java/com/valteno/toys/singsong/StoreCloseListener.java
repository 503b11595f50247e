/*
 * Click listener that closes the store screen by finishing the StoreView.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class StoreCloseListener implements View.OnClickListener
{
	final StoreView storeView;

	StoreCloseListener(StoreView storeView)
	{
		this.storeView = storeView;
	}

	@Override
	public final void onClick(View v)
	{
		this.storeView.finish();
	}
}
