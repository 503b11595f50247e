/*
 * Shows the signup outcome on the UI thread, using SignupTask's register code: 0 is success and -1
 * is a user name that is already taken. Success updates the main screen's login state, then hides
 * the form view and shows the result view in its place. Any other code only closes the dialog,
 * with no message.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.UserManager;

final class SignupResultHandler extends Handler {
    private final View formView;
    private final View resultView;
    private final UserManager userStore;
    private final ProgressDialog progressDialog;
    final RegSubmitListener owner;
    private final String userName;
    private final String password;

    SignupResultHandler(RegSubmitListener owner, ProgressDialog progressDialog, UserManager userStore, String userName, String password, View formView, View resultView) {
        this.owner = owner;
        this.progressDialog = progressDialog;
        this.userStore = userStore;
        this.userName = userName;
        this.password = password;
        this.formView = formView;
        this.resultView = resultView;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Cancelled before the code is checked, so the dialog closes on every outcome.
        progressDialog.cancel();
        if (msg.what == 0) {
            Toast.makeText(owner.activity.activity, owner.activity.getResources().getText(R.string.signup_success),
                    Toast.LENGTH_SHORT).show();
            // SignupTask has already logged in with the same credentials; the main screen now shows
            // the login state 1.
            SingSongMainActivity.instance.updateLoginState(1);
            this.formView.setVisibility(View.GONE);
            this.resultView.setVisibility(View.VISIBLE);
        } else if (msg.what == -1) {
            Toast.makeText(owner.activity.activity,
                    owner.activity.getResources().getText(R.string.user_name_already_exists), Toast.LENGTH_SHORT).show();
        }
    }
}
