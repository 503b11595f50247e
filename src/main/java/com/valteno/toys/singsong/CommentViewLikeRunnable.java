/*
 * Runs off the UI thread. It sends a rating for the activity's jokeId with the main activity's
 * session, then posts a message. The message's what is 1 only when the reply is a JSON object with
 * both "code" and "msg", and those go into the bundle as "retcode" and "retmsg".
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.util.DeviceIdHelper;

/**
 * Background code that calls the rate endpoint for the current item and reports the result as what
 * 1 or 0.
 */
final class CommentViewLikeRunnable implements Runnable {
    CommentViewLikeRunnable(CommentViewActivity commentviewactivity, Handler handler)
    {
        activity = commentviewactivity;
        // score is always 1 here.
        score = 1;
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        boolean flag = true;
        // jokeId is held as a string. A non-numeric value throws here, on the worker thread,
        // before any message is sent.
        int id = Integer.parseInt(activity.jokeId);
        String session = SingSongMainActivity.instance.getSession();
        DeviceIdHelper.getDeviceId(activity.context);
        String response = ServerApi.rateJoke(id, session, score);
        Message msg = handler.obtainMessage();
        // A null reply, or one not starting with "{", counts as failure without any parsing.
        if(response == null || !response.startsWith("{")) {
            flag = false;
		} else
            try
            {
                org.json.JSONObject jSONObject = new org.json.JSONObject(response);
                String code = jSONObject.getString("code");
                String message = jSONObject.getString("msg");
                Bundle bundle = new Bundle();
                bundle.putString("retcode", code);
                bundle.putString("retmsg", message);
                msg.setData(bundle);
            }
            catch(Exception exception)
            {
                // Invalid JSON or a missing "code" or "msg" also counts as failure, and the
                // message then carries no bundle.
                flag = false;
            }
		if(flag) { 
			msg.what = 1;
		}else { 
			msg.what = 0;
		}
        handler.sendMessage(msg);
    }

    final CommentViewActivity activity;
    private final int score;
    private final Handler handler;
}
