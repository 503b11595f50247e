/*
 * A background task that calls useItem with the given text and the activity's userId and jokeId,
 * then posts the raw reply. A non-null reply goes out as what 0 with the text under "msg". Null
 * goes out as what -1 with no data, matching the -1 check in AlertResultHandler.
 */
package com.valteno.toys.singsong;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.util.DeviceIdHelper;
import com.valteno.toys.util.UserManager;

final class ServerMessageRunnable implements Runnable {

        @Override
        public final void run()
        {
            UserManager.getSession(context);
            DeviceIdHelper.getDeviceId(context);
            String reply = ServerApi.useItem(text, (new StringBuilder()).append("").append(activity.userId).toString(), activity.jokeId, null);
            int code = 0;
            Message message = handler.obtainMessage();
            // Any non-null reply counts here, even error text; reading its JSON is left to the
            // handler.
            if(reply != null)
            {
                message.setData(new Bundle());
                message.getData().putString("msg", reply);
            } else
            {
                code = -1;
            }
            message.what = code;
            handler.sendMessage(message);
        }

        ServerMessageRunnable(CommentViewActivity commentviewactivity, Context context1, String s, Handler handler1)
        {
            activity = commentviewactivity;
            context = context1;
            text = s;
            handler = handler1;
        }

    final CommentViewActivity activity;
    private final Context context;
    private final String text;
    private final Handler handler;
}
