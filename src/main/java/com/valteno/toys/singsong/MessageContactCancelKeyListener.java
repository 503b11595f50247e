/*
 * Key listener for a progress dialog that cancels the dialog on any key event it receives, not
 * only back.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class MessageContactCancelKeyListener implements DialogInterface.OnKeyListener {
    final MessageContactListViewActivity activity;

    MessageContactCancelKeyListener(MessageContactListViewActivity paramMessageContactListViewActivity, ProgressDialog paramProgressDialog) {
        this.activity = paramMessageContactListViewActivity;
        this.dialog = paramProgressDialog;
    }

    public final boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent) {
        this.dialog.cancel();
        // Returning false leaves the event unconsumed, so the dialog's normal key handling still
        // runs after the cancel.
        return false;
    }

    private final ProgressDialog dialog;
}
