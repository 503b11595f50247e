/*
 * Cancels the progress dialog on any key event it is attached to. It returns false so the event
 * still reaches the dialog's default key handling.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class ProgressKeyCancelListener implements android.content.DialogInterface.OnKeyListener {

        @Override
        public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
        {
            progressDialog.cancel();
            return false;
        }

        ProgressKeyCancelListener(CommentViewActivity commentviewactivity, ProgressDialog progressdialog)
        {
            activity = commentviewactivity;
            progressDialog = progressdialog;
        }

    final CommentViewActivity activity;
    private final ProgressDialog progressDialog;
}
