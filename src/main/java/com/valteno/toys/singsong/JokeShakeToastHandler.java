/*
 * Handles the joke count reply and shows the server's message only when the code is "OK" and the
 * score is positive.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class JokeShakeToastHandler extends Handler
{
    JokeShakeToastHandler(JokeForShakeItViewActivity paramJokeForShakeItViewActivity)
    {
    	this.activity = paramJokeForShakeItViewActivity;
    }

    public final void handleMessage(Message paramMessage)
    {
        // Any parse error or missing key is swallowed, so a bad reply shows nothing and raises
        // nothing.
        try
        {
            String reply = paramMessage.getData().getString("ret");
            // A null reply or one that does not start with "{" is skipped without a toast.
            if ((reply != null) && (reply.startsWith("{")))
            {
            	org.json.JSONObject localJSONObject = new org.json.JSONObject(reply);
            	String code = localJSONObject.getString("code");
            	// For example, {"code":"OK","score":0} shows nothing; the score must be at least
            	// 1.
            	if (("OK".equals(code)) && (localJSONObject.getInt("score") > 0))
            	{
            		String message = localJSONObject.getString("msg");
            		Toast.makeText(this.activity.activityContext, message, Toast.LENGTH_LONG).show();
            	}
            }
        }
        catch (Exception localException)
        {
        }
    }

    final JokeForShakeItViewActivity activity;
}
