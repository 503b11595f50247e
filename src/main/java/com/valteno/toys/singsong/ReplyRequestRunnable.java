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

/**
 * Background task that posts a reply, then sends what 1 with code and message, or what 0, to the
 * handler.
 */
final class ReplyRequestRunnable implements Runnable {

        @Override
        public final void run()
        {
            // The dialog's views are read from this worker thread.
            RadioGroup radiogroup = (RadioGroup)replyDialog.findViewById(R.id.color_tools);
            View radiobutton = radiogroup.findViewById(radiogroup.getCheckedRadioButtonId());
            // The index of the checked radio button is sent as the colour; with nothing checked
            // indexOfChild gives -1.
            int i = radiogroup.indexOfChild(radiobutton);
            String s = ServerApi.commentTextUpload(content, listener.activity.jokeId, token, replyText, i, 0);
            Message message = handler.obtainMessage();
            // Only a reply starting with "{" is parsed; null or other text counts as failure.
            if(s != null && s.startsWith("{"))
                try
                {
                    JSONObject jsonobject = new JSONObject(s);
                    // A missing "code" or "msg" key throws and is reported as failure.
                    String s1 = jsonobject.getString("code");
                    String s2 = jsonobject.getString("msg");
                    Bundle bundle = new Bundle();
                    bundle.putString("retcode", s1);
                    bundle.putString("retmsg", s2);
                    message.setData(bundle);
                    message.what = 1;
                }
                catch(Exception exception)
                {
                    message.what = 0;
                }
            else
                message.what = 0;
            // Exactly one message is sent per run, so the progress dialog is always closed.
            handler.sendMessage(message);
        }

        ReplyRequestRunnable(ReplySubmitListener replysubmitlistener, Dialog dialog, String s, String s1, String s2, Handler handler)
        {
            listener = replysubmitlistener;
            replyDialog = dialog;
            content = s;
            token = s1;
            replyText = s2;
            this.handler = handler;
        }

    final ReplySubmitListener listener;
    private final Dialog replyDialog;
    private final String content;
    private final String token;
    private final String replyText;
    private final Handler handler;
}
