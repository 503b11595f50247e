/*
 * A key listener for a progress dialog: any key event, down or up, cancels the dialog. Returning
 * false leaves the event unconsumed, so the dialog's own key handling still runs.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class ProgressDismissKeyListener implements android.content.DialogInterface.OnKeyListener {

        @Override
        public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
        {
            progressDialog.cancel();
            return false;
        }

        ProgressDismissKeyListener(CommentViewActivity commentviewactivity, ProgressDialog progressdialog)
        {
            activity = commentviewactivity;
            progressDialog = progressdialog;
        }

    final CommentViewActivity activity;
    private final ProgressDialog progressDialog;
}
