/*
 * Shows the outcome of a message send as a short toast. A what of 1 means success, and every other
 * code, including -1 and -99, means failure.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class SendResultHandler extends Handler {
    final SendMessageClickListener owner;
    
    SendResultHandler(SendMessageClickListener owner) {
        super();
        this.owner = owner;
    }
    
    /**
     * Runs on the thread whose Looper was current when the handler was created.
     */
    public void handleMessage(final Message msg) {
        if (msg.what == 1) {
            Toast.makeText(owner.activity.activity, R.string.message_send_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.activity.activity, R.string.message_send_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
