/*
 * Validates the typed username and password and, once both are present, starts the login on a new
 * thread while a progress dialog is shown. Control passes from here to LoginRequestRunnable on the
 * worker thread and then to LoginResultHandler on the UI thread, which cancels the dialog and acts
 * on the code.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class LoginSubmitClickListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitClickListener(LoginActivity paramLoginActivity) {
        this.activity = paramLoginActivity;
    }

    public final void onClick(View paramView) {
        Resources localResources;
        CharSequence localCharSequence;
        TextView localTextView1 = (TextView)this.activity.findViewById(R.id.username);
        // Both fields are trimmed, so input made only of spaces counts as empty.
        String username = localTextView1.getText().toString().trim();
        TextView localTextView2 = (TextView)this.activity.findViewById(R.id.password);
        String password = localTextView2.getText().toString().trim();
        // An empty username is reported first and ends the click, so the password is checked only
        // when a username exists.
        if (username.equals("")) {
            localResources = this.activity.getResources();
            localCharSequence = localResources.getText(R.string.user_name_can_not_be_null);
            Toast localToast = Toast.makeText(this.activity.loginInstance, localCharSequence, Toast.LENGTH_LONG);
            localToast.show();
            return;
        }
        if (password.equals("")) {
            localResources = this.activity.getResources();
            localCharSequence = localResources.getText(R.string.password_can_not_be_null);
            Toast localToast = Toast.makeText(this.activity.loginInstance, localCharSequence, Toast.LENGTH_LONG);
            localToast.show();
        }
        else {
            ProgressDialog localProgressDialog = new ProgressDialog(this.activity.loginInstance, R.style.LodingDialog);
            localProgressDialog.show();
            localProgressDialog.setContentView(R.layout.nbb_progress_dialog);
            // The handler is created here on the UI thread, so its handleMessage runs there even
            // though the request runs on the worker thread. It receives the dialog it must cancel
            // when the result arrives.
            Handler localHandler = new LoginResultHandler(this, localProgressDialog);
            Thread localThread = new Thread(new LoginRequestRunnable(this, username, password, localHandler));
            localThread.start();
        }
    }
}
