/*
 * Cancels the history loading dialog on any key event that reaches it, key-down and key-up alike,
 * and returns false so the dialog still handles the key itself.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class HistoryDialogKeyListener implements DialogInterface.OnKeyListener {
    private final ProgressDialog progressDialog;
    final SevralHistoryListActivity activity;

    HistoryDialogKeyListener(SevralHistoryListActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        this.progressDialog.cancel();
        return false;
    }
}
