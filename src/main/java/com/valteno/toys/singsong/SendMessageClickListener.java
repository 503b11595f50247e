/*
 * Sends the typed text as a message on a worker thread and adds it to the visible list at once,
 * without waiting for the server. The result toast comes later through SendResultHandler, and the
 * local row stays whether the send succeeds or not.
 */
package com.valteno.toys.singsong;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DateFormatter;

import java.util.Date;
import java.util.HashMap;

final class SendMessageClickListener implements OnClickListener {
	
	final SingleThreadMessageViewActivity activity;
	
	SendMessageClickListener(SingleThreadMessageViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		EditText msgEditor = (EditText) activity.findViewById(R.id.edit_message);
		String message = msgEditor.getText().toString();
		// The editor is cleared before validation, so even blank input is wiped.
		msgEditor.setText("");
        msgEditor.clearFocus();
        if (message == null || message.trim().length() <= 0) {
        	Toast.makeText(activity.activity, activity.getText(R.string.message_cannot_be_null), Toast.LENGTH_SHORT).show();
        	return;
        }
        
        // Created here on the UI thread, so its toasts run on that thread when the worker reports
        // back.
        Handler handler = new SendResultHandler(this);
		new Thread(new SendMessageRunnable(this, message, handler)).start();
		
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("content", message);
		msg.put("sender", SingSongMainActivity.instance.getUserId());
		Date date = new Date();
		DateFormatter formatter = new DateFormatter("## HH:mm", "yy-MM-dd HH:mm:ss");
		msg.put("createTime", formatter.format(date));
        
        SharedPreferences settings = activity.activity.getSharedPreferences("loginUser", Context.MODE_PRIVATE);
        String userIcon = settings.getString("avatar", "");
		int userSex = Integer.parseInt(settings.getString("sex", "1"));
        msg.put("userSex", userSex);
        msg.put("senderIcon", userIcon);
		
		activity.messages.add(msg);
		activity.threadAdapter.notifyDataSetChanged();
		// The selection uses the adapter count, so the last row, the message just added, is
		// brought into view.
		activity.messageList.setSelection(activity.messageList.getAdapter().getCount() - 1);
	}
}
