/*
 * A worker task that sends a text reply for the activity's jokeId and reports the outcome to a
 * handler. The text it gets has already been trimmed and checked non-empty by ReplySubmitListener.
 * A what of 1 carries "retcode" and "retmsg" from the JSON reply. A what of 0 means the reply was
 * missing, not JSON, or lacked either field.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsongloo.R;

import org.json.JSONObject;

final class ReplyRequestRunnable implements Runnable {

        @Override
        public final void run()
        {
            RadioGroup radiogroup = (RadioGroup)replyDialog.findViewById(R.id.color_tools);
            View radiobutton = radiogroup.findViewById(radiogroup.getCheckedRadioButtonId());
            // indexOfChild gives the checked button's position in the group, so the third child
            // gives 2. With nothing checked the id is -1, findViewById finds no view, and the
            // index is -1.
            int color = radiogroup.indexOfChild(radiobutton);
            String reply = ServerApi.commentTextUpload(session, listener.activity.jokeId, deviceId, replyText, color, 0);
            Message message = handler.obtainMessage();
            // Only a reply that starts with "{" is parsed; anything else, including null, goes
            // straight to what 0.
            if(reply != null && reply.startsWith("{"))
                try
                {
                    JSONObject jsonobject = new JSONObject(reply);
                    String code = jsonobject.getString("code");
                    String msg = jsonobject.getString("msg");
                    Bundle bundle = new Bundle();
                    bundle.putString("retcode", code);
                    bundle.putString("retmsg", msg);
                    message.setData(bundle);
                    message.what = 1;
                }
                catch(Exception exception)
                {
                    message.what = 0;
                }
            else
                message.what = 0;
            handler.sendMessage(message);
        }

        ReplyRequestRunnable(ReplySubmitListener replysubmitlistener, Dialog dialog, String session, String deviceId, String replyText, Handler handler)
        {
            listener = replysubmitlistener;
            replyDialog = dialog;
            this.session = session;
            this.deviceId = deviceId;
            this.replyText = replyText;
            this.handler = handler;
        }

    final ReplySubmitListener listener;
    private final Dialog replyDialog;
    private final String session;
    private final String deviceId;
    private final String replyText;
    private final Handler handler;
}
