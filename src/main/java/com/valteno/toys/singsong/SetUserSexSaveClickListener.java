/*
 * Starts saving the selected sex when a user is signed in, that is, when userId is above 0. It
 * shows a progress dialog and runs SetUserSexTask on a new thread, and SetUserSexResultHandler,
 * created here on the UI thread, receives the result.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.view.View;

import com.valteno.toys.singsongloo.R;

final class SetUserSexSaveClickListener implements View.OnClickListener {
    final SetUserSexActivity activity;

    SetUserSexSaveClickListener(SetUserSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.userId > 0) {
            ProgressDialog progressDialog = new ProgressDialog(this.activity.activity, R.style.LodingDialog);
            progressDialog.setCancelable(true);
            progressDialog.show();
            progressDialog.setContentView(R.layout.nbb_progress_dialog);
            SetUserSexResultHandler handler = new SetUserSexResultHandler(this, progressDialog);
            (new Thread(new SetUserSexTask(this, handler))).start();
        }
    }
}
