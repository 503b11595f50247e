/*
 * Key listener on the store loading dialog. Any key event cancels the progress dialog, and
 * returning false lets the dialog handle the key as usual.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class StoreKeyListener 
implements DialogInterface.OnKeyListener
{
	final StoreView storeView;
	private final ProgressDialog progressDialog;

	StoreKeyListener(StoreView storeView, ProgressDialog progressDialog)
	{
		this.storeView = storeView;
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
