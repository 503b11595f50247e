/*
 * Turns the result of a background server request into an information alert on the UI thread. A
 * what of -1 shows a fixed failure text. Any other what parses the bundle's "msg" string as JSON
 * and shows its inner "msg" field.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.singsongloo.R;

import org.json.JSONObject;

final class AlertResultHandler extends Handler {
    @Override
    public final void handleMessage(Message message)
    {
        if(message.what == -1)
        {
            (new AlertDialog.Builder(activity.context)).setTitle(activity.getText(R.string.information)).setMessage(activity.getText(R.string.used_failed)).setPositiveButton(activity.getText(R.string.dialog_i_know), new FailureDialogDismissListener(this)).show();
        } else
        {
            // If "msg" is missing, is not JSON or has no "msg" key, the exception is swallowed and
            // s stays null, so the alert has no message.
            String s = null;
            try
            {
                JSONObject jsonobject = new JSONObject(message.getData().getString("msg"));
                s = jsonobject.getString("msg");
            }
            catch(Exception exception) { }
            (new AlertDialog.Builder(activity.context)).setTitle(activity.getText(R.string.information)).setMessage(s).setPositiveButton(activity.getText(R.string.dialog_i_know), new InfoDialogDismissListener(this)).show();
        }
        // Runs after either alert, so the spinner closes whether the request worked or not.
        progressDialog.cancel();
    }

    AlertResultHandler(CommentViewActivity commentviewactivity, ProgressDialog progressdialog)
    {
        activity = commentviewactivity;
        progressDialog = progressdialog;
    }

    final CommentViewActivity activity;
    private final ProgressDialog progressDialog;
}
