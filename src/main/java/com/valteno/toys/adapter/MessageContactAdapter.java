/*
 * Builds one row per message contact from HashMap items, showing the display name, a shortened
 * last message, an unread and total count, the latest time, an avatar and vip and paid badges.
 * Rows with unread messages get a blinking count, and tapping the avatar opens that user's profile
 * through MessageProfileClickListener, which reads userId from the same items list. Each getView
 * inflates a new row and a new MessageContactViewHolder, and stores the holder as the row's tag.
 */
package com.valteno.toys.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteno.toys.api.AppConfig;
import com.valteno.toys.crop.CropHelper;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.TextColorUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class MessageContactAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Each element is a HashMap; nickName, userName, content, unread, total, latest, userSex and
	 * userIcon are read with toString and so must all be present.
	 */
	ArrayList items = null;

	Context context;

	public MessageContactAdapter(Context context, ArrayList items) {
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
		MessageContactViewHolder viewHolder = new MessageContactViewHolder(
				this);

		// A new row is inflated on every call; the passed convertView is replaced.
		convertView = inflater.inflate(R.layout.message_contact_item, null);

		String userName = "";
		// Shown name is remarkName if non-empty, else nickName, else userName when nickName is
		// empty. E.g. nickName "", userName "bo" and no remarkName shows "bo".
		userName = ((HashMap) items.get(position)).get("nickName").toString();

		if (userName != null && userName.length() <= 0) {
			userName = ((HashMap) items.get(position)).get("userName")
					.toString();
		}

		String nickname = "";

		// remarkName is cast, so its value must be a String or absent.
		nickname = (String) ((HashMap) items.get(position)).get("remarkName");

		if (nickname == null || nickname.equals("")) {
			nickname = userName;
		}

		String content = ((HashMap) items.get(position)).get("content")
				.toString();

		// Content over 12 characters is cut to 12 plus "...", so a 20-character message shows 15
		// characters.
		if (content.length() > 12)
			content = content.substring(0, 12) + "...";

		// The count reads "(unread / total)", e.g. "(3 / 10)".
		String message_s = "(";
		message_s += ((HashMap) items.get(position)).get("unread").toString();
		String total = ((HashMap) items.get(position)).get("total").toString();
		message_s += " / " + total + ")";

		((TextView) convertView.findViewById(R.id.message)).setText(message_s);
		((TextView) convertView.findViewById(R.id.content)).setText(content);
		TextView nicknm = ((TextView) convertView
				.findViewById(R.id.userName));
		nicknm.setText(nickname);
		TextPaint tp = nicknm.getPaint();
		tp.setFakeBoldText(true);
		
		String created_time = ((HashMap) items.get(position)).get("latest")
				.toString();

		((TextView) convertView.findViewById(R.id.created_time))
				.setText(created_time);

		// The tag holds the same holder object whose badge fields are filled in below.
		convertView.setTag(viewHolder);

		ImageView profile = (ImageView) convertView.findViewById(R.id.message_profile_icon);
		
		
		// The listener keeps the position and looks the user up only when the avatar is tapped.
		profile.setOnClickListener(new MessageProfileClickListener(this, position));
		
		// unread must parse as an int or this throws. Rows with unread messages blink their count.
		if (Integer.parseInt(((HashMap) items.get(position)).get("unread").toString()) > 0){
			// Fades the count from fully visible to invisible over 500 ms and back without end, so
			// one blink takes 1 second.
			Animation ap = new AlphaAnimation(1.0f, 0.0f);
			ap.setDuration(500L);
			ap.setInterpolator(new LinearInterpolator());
			ap.setRepeatCount(Animation.INFINITE);
			ap.setRepeatMode(Animation.REVERSE);
			convertView.findViewById(R.id.message).startAnimation(ap);
		}
		
		// userSex must be numeric here; unlike vip and payed it has no fallback.
		int userSex = Integer.parseInt(((HashMap) items.get(position))
				.get("userSex").toString());

		CropHelper.loadAvatarImage(((HashMap) items.get(position)).get("userIcon").toString(), userSex, profile, AppConfig.canDownloadAvatar(this.context), 1);
		

		viewHolder.vipBadge = convertView
				.findViewById(R.id.vip_user);
		
		// Same badge rules as FollowerAdapter: vip 100 shows the admin badge, 99 the vip badge,
		// anything else hides it; payed above 0 shows the paid badge and colours the name.
		int vip = 0;

		if (((HashMap) items.get(position)).get("vip") != null
				) {
			try {
				vip = Integer.parseInt(((HashMap) items.get(position)).get(
						"vip").toString());
			} catch (Exception e) {
			}
		}
		
		if (viewHolder.vipBadge != null) {
			if (100 == vip) {
				viewHolder.vipBadge.setVisibility(View.VISIBLE);
				((ImageView) viewHolder.vipBadge)
						.setImageResource(R.drawable.admin);
			} else if (99 == vip) {
				viewHolder.vipBadge.setVisibility(View.VISIBLE);
				((ImageView) viewHolder.vipBadge)
						.setImageResource(R.drawable.vip);
			} else {
				viewHolder.vipBadge.setVisibility(View.GONE);
			}
		}
		
		viewHolder.vipPayBadge = convertView
				.findViewById(R.id.vip_user_pay);
		
		int payed = 0;

		if (((HashMap) items.get(position)).get("payed") != null
				) {
			try {
				payed = Integer.parseInt(((HashMap) items.get(position)).get(
						"payed").toString());
			} catch (Exception e) {
			}
		}
		
		if (viewHolder.vipPayBadge != null) {
			if (payed > 0) {
				viewHolder.vipPayBadge.setVisibility(View.VISIBLE);
				
				// set the color of nickname
				TextColorUtil.setNicknameColor((TextView) convertView
						.findViewById(R.id.userName), context);
				
			} else {
				viewHolder.vipPayBadge.setVisibility(View.GONE);
				
			}
		}
		
		return convertView;
	}
	
}
