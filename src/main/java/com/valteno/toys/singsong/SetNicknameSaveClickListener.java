/*
 * Saves one profile field from the edit screen. With a signed-in user it reads both text fields
 * and, when fromWhere is 4, checks the age input. It then shows a progress dialog and runs
 * ProfileUpdateTask on a new thread, and ProfileUpdateResultHandler receives the result.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class SetNicknameSaveClickListener implements View.OnClickListener {
    final SetNicknameActivity activity;

    SetNicknameSaveClickListener(SetNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A userId of 0 or less makes the click do nothing.
        if (activity.userId > 0) {
            String value = ((EditText) activity.findViewById(R.id.nick_name)).getText().toString();
            String intro = ((EditText) activity.findViewById(R.id.user_intro)).getText().toString();
            if (activity.fromWhere == 4) {
                // An age must be at most two characters and parse as an int: "35" passes, while
                // "120" and "3a" fail with a toast and nothing is sent.
                if (value.length() >= 3) {
                    Toast.makeText(activity.activity, R.string.age_invalid, Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    Integer.parseInt(value);
                } catch (Exception e) {
                    Toast.makeText(activity.activity, R.string.age_invalid, Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            ProgressDialog progressDialog = new ProgressDialog(activity.activity, R.style.LodingDialog);
            progressDialog.setCancelable(true);
            progressDialog.show();
            progressDialog.setContentView(R.layout.nbb_progress_dialog);
            // The handler is created here on the UI thread, so the worker's result is handled
            // there.
            ProfileUpdateResultHandler handler = new ProfileUpdateResultHandler(this, progressDialog, value, intro);
            (new Thread(new ProfileUpdateTask(this, handler, value, intro))).start();
        }
    }
}
