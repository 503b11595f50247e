/*
 * Key listener tied to a ProgressDialog of a GroupListView. Any key event, down or up, cancels
 * that dialog. Returning false leaves the event unconsumed, so the dialog's own key handling still
 * runs.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class GroupListKeyListener implements DialogInterface.OnKeyListener{
	GroupListKeyListener(final GroupListView groupListView, final ProgressDialog progressDialog){
		this.groupListView = groupListView;
		this.progressDialog = progressDialog;
	}
	public final boolean onKey(DialogInterface dialog, int keyCode, 
			final KeyEvent event) {
		this.progressDialog.cancel();
		return false;
	}
	final GroupListView groupListView;
	private final ProgressDialog progressDialog;
}
