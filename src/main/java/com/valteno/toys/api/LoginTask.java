/*
 * Refreshes a saved login. On a background thread, once the last login is more than 15 days old,
 * it logs in again with the stored username and password, records the new login time on success,
 * then restores the user and returns the login code. On the UI thread, code 1 is only logged,
 * while -1 and 0 log the user out, set login state 2 and show a session-expired message.
 */
package com.valteno.toys.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.valteno.toys.singsong.SingSongMainActivity;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.UserManager;

public final class LoginTask extends AsyncTask {

    SingSongMainActivity activity;

    public LoginTask(SingSongMainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // -2 means no login was attempted; onPostExecute takes no action for it.
        int result = -2;
        UserManager userManager = new UserManager(activity);

        final long current = System.currentTimeMillis();
        long lastLoginTime = System.currentTimeMillis();
        SharedPreferences sharePreferences = activity.getSharedPreferences("loginUser", Context.MODE_PRIVATE);
        String username = null;
        String password = null;
        if (sharePreferences != null) {
            // Defaulting to the current time means a missing timestamp never counts as expired.
            lastLoginTime = sharePreferences.getLong("last_login_time", current);
            username = sharePreferences.getString("username", null);
            password = sharePreferences.getString("password", null);
        }

        // 15 days is 1,296,000,000 ms; the 1000L keeps the product in long arithmetic.
        if (current > (lastLoginTime + 15 * 24 * 60 * 60 * 1000L)) {
            if (username != null && password != null) {
                result = userManager.login(username, password);

                // Only a successful login moves the timestamp, so a failed attempt is retried on
                // the next run.
                if (result == 1) {
                    sharePreferences = activity.getSharedPreferences("loginUser", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharePreferences.edit();
                    editor.putLong("last_login_time", current);
                    editor.commit();
                }
            }
        }

        // Runs whether or not a login was attempted.
        userManager.restoreUser();

        return new Integer(result);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object result) {
        int value = ((Integer) result).intValue();
        if (value == 1) {//login successfully
            Log.v("LOGIN", "LOGINIIIIIED");
        } else if (value == -1 || value == 0) {//session out of date
            UserManager userManager = new UserManager(activity);
            userManager.logout();
            activity.updateLoginState(2);

            Toast.makeText(activity, activity.getText(R.string.sessionOutOfDate), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
    }
}
