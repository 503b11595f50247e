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
        try
        {
            String str1 = paramMessage.getData().getString("ret");
            // Replies that are null or don't start with "{" are ignored without parsing.
            if ((str1 != null) && (str1.startsWith("{")))
            {
            	org.json.JSONObject localJSONObject = new org.json.JSONObject(str1);
            	String str2 = localJSONObject.getString("code");
            	if (("OK".equals(str2)) && (localJSONObject.getInt("score") > 0))
            	{
            		String str3 = localJSONObject.getString("msg");
            		Toast.makeText(this.activity.activityContext, str3, Toast.LENGTH_LONG).show();
            	}
            }
        }
        catch (Exception localException)
        {
        }
    }

    final JokeForShakeItViewActivity activity;
}
