/*
 * Sends one message to the server on a worker thread and reports a status code to the handler. The
 * code is 1 when the reply is JSON with code "0" and -99 when anything throws. It is -1 otherwise,
 * for example for a null, non-JSON or non-zero reply.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.util.UserManager;

import org.json.JSONObject;

final class SendMessageRunnable implements Runnable {
    final SendMessageClickListener owner;
    
    private final String message;
    private final Handler handler;
    
    SendMessageRunnable(SendMessageClickListener owner, String s, Handler handler) {
        this.owner = owner;
        message = s;
        this.handler = handler;
    }
    
    public void run() {
        int code = -1;
        try {
            UserManager.getSession(owner.activity.activity);
            String senderId = String.valueOf(owner.activity.userId);
            // Receiver "0" and an empty parent id are fixed for every message sent from here.
            String receiver = "0";
            String parentId = "";
            String message = this.message;
            String xmlResponse = ServerApi.sendMessage(owner.activity.activity, senderId, receiver, parentId, message);
            if (xmlResponse != null && xmlResponse.startsWith("{")) {
                JSONObject object = new JSONObject(xmlResponse);
                String retCode = object.getString("code");
                if ("0".equals(retCode)) {
                    code = 1;
                }
            }
        } catch (Exception e) {
            code = -99;
        }
        // Sent on every path, so the handler always gets a result.
        Message msg = handler.obtainMessage();
        msg.what = code;
        handler.sendMessage(msg);
    }
}
