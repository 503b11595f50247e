/*
 * Builds chat message rows from HashMap items, placing messages sent by the current user on the
 * right with the sent avatar and others on the left with the received avatar. Ownership compares
 * the sender field as text with the user id from SingSongMainActivity.instance. Each row shows the
 * message text, its creation time and the sender's avatar chosen by icon and sex.
 */
package com.valteno.toys.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valteno.toys.api.AppConfig;
import com.valteno.toys.crop.CropHelper;
import com.valteno.toys.singsong.SingSongMainActivity;
import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class MessageItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private ArrayList items = null;

	private Context context;

	public MessageItemAdapter(Context context, ArrayList items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return 0;
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		MessageItemViewHolder viewHolder = new MessageItemViewHolder(this);

		convertView = inflater.inflate(R.layout.message_item, null);

		String content = "";

		// A missing content key leaves the message text empty instead of failing the row.
		try {
			content = ((HashMap) items.get(position)).get("content").toString();
		} catch (Exception e) {

		}

		viewHolder.messageView = (TextView) convertView
				.findViewById(R.id.message);
		viewHolder.messageView.setText(content);

		boolean sentByMe = false;

		ImageView headImage = null;

		// My own rows (sender is my id, as text from the server or a number when just sent) go on my
		// side.
		try {
			// String.valueOf turns a missing sender into "null", which matches no id; if the
			// activity instance is null the catch leaves the row as received.
			String sender = String.valueOf(((HashMap) items.get(position))
					.get("sender"));

			if (sender.equals(String.valueOf(SingSongMainActivity.instance.getUserId()))) {
				sentByMe = true;
			}
		} catch (Exception e) {

		}

		LinearLayout ll_area = (LinearLayout) convertView
				.findViewById(R.id.msgArea);

		// Only one of the two avatar views stays visible, and headImage points at that one for the
		// avatar load below.
		if (sentByMe) {
			convertView.findViewById(R.id.got_message_profile_icon).setVisibility(
					View.GONE);
			
			headImage = (ImageView) convertView.findViewById(R.id.sent_message_profile_icon);
			
			ll_area.setGravity(Gravity.RIGHT);
			
		} else {
			convertView.findViewById(R.id.sent_message_profile_icon).setVisibility(
					View.GONE);
			headImage = (ImageView) convertView.findViewById(R.id.got_message_profile_icon);
			
			ll_area.setGravity(Gravity.LEFT);
		}

		String icon = "";
		String created_time = "";
		icon = ((HashMap) items.get(position)).get("senderIcon") != null ? ((HashMap) items
				.get(position)).get("senderIcon").toString() : "";
		created_time = ((HashMap) items.get(position)).get("createTime") != null ? ((HashMap) items
				.get(position)).get("createTime").toString() : "";

		((TextView) convertView.findViewById(R.id.created_time))
				.setText(created_time);
		
		// userSex defaults to "1" when missing, but a present non-numeric value fails here since
		// this parse has no catch.
		String userSex = ((HashMap) items.get(position)).get("userSex") != null ? ((HashMap) items.get(position)).get("userSex").toString() : "1";
		int sex = Integer.parseInt(userSex);
		
		CropHelper.loadAvatarImage(icon, sex, headImage, AppConfig.canDownloadAvatar(this.context), 1);

		
		convertView.setTag(viewHolder);

		return convertView;
	}

}
