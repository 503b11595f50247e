/*
 * Key listener on the extended store's loading dialog. Any key event cancels the progress dialog,
 * and returning false lets the dialog handle the key as usual.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class StoreMoreKeyListener 
implements DialogInterface.OnKeyListener
{
	final StoreMoreView storeMoreView;
	private final ProgressDialog progressDialog;

	StoreMoreKeyListener(StoreMoreView storeMoreView, ProgressDialog progressDialog)
	{
		this.storeMoreView = storeMoreView;
		this.progressDialog = progressDialog;
	}

	@Override
	public final boolean onKey(DialogInterface dialogInterface, int keyCode,
			KeyEvent event)
	{
		this.progressDialog.cancel();
		return false;
	}
}
