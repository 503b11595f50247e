/*
 * Shows the result of saving the user's sex on the UI thread. On what 1 it stores the chosen value
 * as text in the loginUser preferences and closes the screen with RESULT_OK. Any other code toasts
 * failure and keeps the screen open.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class SetUserSexResultHandler extends Handler {
    private final ProgressDialog progressDialog;
    final SetUserSexSaveClickListener owner;

    SetUserSexResultHandler(SetUserSexSaveClickListener owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Dismissed before the code is checked, so the dialog closes on every outcome.
        this.progressDialog.dismiss();
        if (msg.what == 1) {
            Toast.makeText(this.owner.activity.activity, R.string.profile_update_success, Toast.LENGTH_SHORT).show();
            SharedPreferences sharedPreferences = this.owner.activity.activity.getSharedPreferences("loginUser", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Stored as a string, so female, which is 0, is saved as "0"; commit writes
            // synchronously before the screen closes.
            editor.putString("sex", "" + this.owner.activity.sex);
            editor.commit();
            this.owner.activity.activity.setResult(SetUserSexActivity.RESULT_OK, this.owner.activity.intent);
            this.owner.activity.activity.finish();
        } else {
            Toast.makeText(this.owner.activity.activity, R.string.profile_update_faild, Toast.LENGTH_SHORT).show();
        }
    }
}
