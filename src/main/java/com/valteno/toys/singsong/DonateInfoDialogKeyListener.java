/*
 * Any key event on the dialog cancels the stored progress dialog. Returning false lets the
 * dialog's default key handling still run.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class DonateInfoDialogKeyListener implements DialogInterface.OnKeyListener {
	
	private final ProgressDialog progressDialog;
	
	final DonateInfoActivity activity;
	
	DonateInfoDialogKeyListener(DonateInfoActivity activity,ProgressDialog progressDialog){
		this.activity = activity;
		this.progressDialog = progressDialog;
	}
	
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Runs for every key code and for both key down and key up.
		this.progressDialog.cancel();
		return false;
	}

}
