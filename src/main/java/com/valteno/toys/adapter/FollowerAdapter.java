/*
 * Builds list rows for a list of users, each a HashMap of server fields, showing the display name,
 * intro, avatar, level, charm score, badges and either a follow or an unfollow area chosen by the
 * isFollowed flag. getView stores the signed-in user id and session key in fields that the follow
 * and unfollow listeners and request runnables read later, so a row must have been drawn before
 * its buttons work. In gift mode (mode 3) the follow-state text changes and the unfollow tap asks
 * to send a gift, which goes through submitRequest, a progress dialog and a background request
 * whose reply RequestResultHandler shows.
 */
package com.valteno.toys.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteno.toys.api.AppConfig;
import com.valteno.toys.crop.CropHelper;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.TextColorUtil;
import com.valteno.toys.util.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class FollowerAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	/**
	 * Each element is cast to HashMap and read by key; the click listeners also index it by row
	 * position, so it must not shrink while rows are on screen.
	 */
	ArrayList items = null;

	Context context;

	/**
	 * A single holder is shared by every row and is overwritten on each getView. Result handlers
	 * toggle the follow areas of the row that was clicked.
	 */
	final FollowerViewHolder viewHolder = new FollowerViewHolder(this);

	/**
	 * Set from UserManager on every getView. The click listeners treat a userId of -1 as not
	 * registered, and the request runnables send sessionKey with each request.
	 */
	String sessionKey = null;
	
	int userId;
	
	// 3 = gift sending mode
	int mode = 0;
	
	/**
	 * Gift sent when a row's action is confirmed in mode 3; GiftConfirmListener passes it to
	 * submitRequest unchanged.
	 */
	String giftId = null;
	
	/**
	 * Returns the backing list itself, so changes the caller makes to it change what the adapter
	 * draws.
	 */
	public ArrayList getItems(){
		return items;
	}
	
	/**
	 * Shows a progress dialog, then starts a new thread running ServerRequestTask with a
	 * RequestResultHandler that shows the reply and cancels this dialog.
	 */
	public void submitRequest(String giftId, String userId, Context context) {
		
		final ProgressDialog dialog = new ProgressDialog(context, R.style.LodingDialog);
		dialog.show();
		dialog.setContentView(R.layout.nbb_progress_dialog);

		// Any key, including back, cancels the dialog through ProgressKeyListener; the request
		// thread keeps running and its reply is still shown.
		dialog.setOnKeyListener(new ProgressKeyListener(this, dialog));

		RequestResultHandler resultHandler = new RequestResultHandler(this, context, dialog);

		new Thread(new ServerRequestTask(this, context, giftId, userId, resultHandler)).start();
	}

	public FollowerAdapter(Context context, ArrayList items, int mode, String giftId) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		this.mode = mode;
		this.giftId = giftId;
	}

	/**
	 * One row per list element; items must be set before the list asks for its count.
	 */
	public int getCount() {
		return items.size();
	}

	/**
	 * getItem and getItemId always return 0; code that needs a row's data reads items by position
	 * instead.
	 */
	public Object getItem(int position) {
		return 0;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Inflates a fresh row on every call, ignoring the passed convertView, and points the shared
	 * holder at this row's views.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		convertView = inflater.inflate(R.layout.follower_item, null);
		// Refreshed for every row so the listeners and runnables see the current user and session
		// at click time.
		userId = UserManager.getUserId(context);
		sessionKey = UserManager.getSession(context);

		String name = "";
		String nickname = "";
		String intro = "";
		String icon = "";
		String charmScore = "";

		String isFollowed = "0";
		int sex = 1;

		viewHolder.usernameView = (TextView) convertView
				.findViewById(R.id.follower_username);
		viewHolder.nicknameView = (TextView) convertView
				.findViewById(R.id.follower_nickname);
		viewHolder.introView = (TextView) convertView.findViewById(R.id.follower_intro);
		
		viewHolder.followStateText = (TextView) convertView.findViewById(R.id.follow_state_text);
		// A missing key falls back to an empty string; the lookups below use the same null check,
		// then toString.
		charmScore = ((HashMap) items.get(position)).get("charmScore") != null ? ((HashMap) items.get(position)).get("charmScore").toString() : "";
		viewHolder.charmScoreView = (TextView) convertView.findViewById(R.id.charm_score);
		viewHolder.charmScoreView.setText(charmScore);
		
		// Only the label text changes in gift mode; the follow and unfollow areas are still chosen
		// by isFollowed below.
		if (this.mode == 3){
			viewHolder.followStateText.setText(context.getText(R.string.sending_gift_button));
		}
		
		name = ((HashMap) items.get(position)).get("username") != null ? ((HashMap) items
				.get(position)).get("username").toString() : "";
		nickname = ((HashMap) items.get(position)).get("nickname") != null ? ((HashMap) items
				.get(position)).get("nickname").toString() : "";

		// Shown name is remarkName if non-empty, else nickname, else username. E.g. username
		// "ann", nickname "" and remarkName "Annie" shows "Annie"; without remarkName it shows
		// "ann".
		if (nickname == null || nickname.equals("")) {
			nickname = name;
		}

		if (((HashMap) items.get(position)).get("remarkName") != null
				&& !"".equals(((HashMap) items.get(position))
						.get("remarkName").toString())) {
			nickname = ((HashMap) items.get(position)).get("remarkName")
					.toString();
		}

		intro = ((HashMap) items.get(position)).get("intro") != null ? ((HashMap) items
				.get(position)).get("intro").toString() : "";
		viewHolder.nicknameView.setText(nickname);
		// The nickname is drawn fake bold only when a username is present.
		if (name != null && !name.equals("")) {
			TextPaint tp = viewHolder.nicknameView.getPaint();
			tp.setFakeBoldText(true);
		}

		// Username is shown as "(@ann)"; an empty username gives "(@)".
		String atname = "(@" + name + ")";
		viewHolder.usernameView.setText(atname);

		// Null, empty or the text "null" in any case all show the no_intro string.
		if (intro == null || intro.equalsIgnoreCase("null")
				|| intro.equals("")) {
			intro = context.getString(R.string.no_intro);
		}

		// Intros over 30 characters are cut to the first 30 with no ellipsis, so a 45-character
		// intro shows 30; this also applies to the no_intro text.
		if (intro != null && intro.length() > 30)
			intro = intro.substring(0, 30);

		viewHolder.introView.setText(intro);
		String sexStr = ((HashMap) items.get(position)).get("sex") != null ? ((HashMap) items
				.get(position)).get("sex").toString() : "1";
		// sex defaults to 1 when missing or non-numeric.
		try {
			sex = Integer.parseInt(sexStr);
		} catch (Exception e) {
			sex = 1;
		}

		ImageView profile = (ImageView) convertView
				.findViewById(R.id.follower_profile_icon);
		
		icon = ((HashMap) items.get(position)).get("avatar") != null ? ((HashMap) items
				.get(position)).get("avatar").toString() : "";
				
		CropHelper.loadAvatarImage(icon, sex, profile, AppConfig.canDownloadAvatar(this.context), 1);
		
		viewHolder.vipBadge = convertView
				.findViewById(R.id.vip_user);
		
		// vip 100 shows the admin badge, 99 the vip badge, anything else, missing or unparsable
		// hides it; the badge view is null-checked because the layout may lack it.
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
		
		// payed above 0 shows the paid badge and recolours the nickname through TextColorUtil;
		// missing or unparsable counts as 0 and hides the badge.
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
				TextColorUtil.setNicknameColor(viewHolder.nicknameView, context);
				
			} else {
				viewHolder.vipPayBadge.setVisibility(View.GONE);
				
			}
		}

		// Level is written only when present and numeric, and parsing normalises it, e.g. "07"
		// shows as "7"; otherwise the layout's own text stays.
		if (((HashMap) items.get(position)).get("level") != null) {
			TextView levelView = (TextView) convertView
					.findViewById(R.id.level);
			
				try {
					levelView.setText("" + Integer.parseInt(((HashMap) items.get(position)).get("level").toString()));
				} catch (Exception e){
					
				}
			
		}

		// Only the exact string "1" counts as followed; anything else, including a missing key,
		// shows the follow area.
		isFollowed = ((HashMap) items.get(position)).get("isFollowed") != null ? ((HashMap) items
				.get(position)).get("isFollowed").toString() : "0";
		
		viewHolder.followArea = convertView.findViewById(R.id.follow_area);
		viewHolder.unfollowArea = convertView.findViewById(R.id.unfollow_area);

		if ("1".equals(isFollowed)) {
			viewHolder.followArea.setVisibility(View.GONE);
			viewHolder.unfollowArea.setVisibility(View.VISIBLE);
		} else {
			viewHolder.unfollowArea.setVisibility(View.GONE);
			viewHolder.followArea.setVisibility(View.VISIBLE);
		}

		// Each listener keeps its own position, so it reads this row's item even after the shared
		// holder is overwritten by later rows.
		viewHolder.followArea.setOnClickListener(new FollowerFollowClickListener(this,
				position));
		viewHolder.unfollowArea.setOnClickListener(new FollowerUnfollowClickListener(this,
				position));
		
		
		return convertView;
	}
	
	
}
