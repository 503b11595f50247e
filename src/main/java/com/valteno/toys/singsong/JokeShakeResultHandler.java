/*
 * Shows the outcome of a rating request as a toast on the handler's thread.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class JokeShakeResultHandler extends Handler {
    final JokeForShakeItViewActivity activity;

    JokeShakeResultHandler(JokeForShakeItViewActivity paramJokeForShakeItViewActivity) {
        this.activity = paramJokeForShakeItViewActivity;
    }

    public final void handleMessage(Message msg) {
        // what == 1 carries the server text under "retmsg", as JokeShakeSubmitRunnable sets after
        // parsing JSON. Any other value, including the 0 used for a missing or unparsable reply,
        // shows the generic error text briefly.
        if (msg.what == 1) {
            String msgStr = msg.getData().getString("retmsg");
            Toast.makeText(this.activity.activityContext, msgStr, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.activity.activityContext, this.activity.getText(R.string.text_opration_error), Toast.LENGTH_SHORT).show();
        }
    }
}
