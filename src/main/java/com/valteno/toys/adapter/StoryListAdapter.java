/*
 * Binds a list of user records (HashMaps) to follow-list rows showing name, intro, avatar, badges,
 * level, charm score and a follow or unfollow button. Each getView call inflates a new row, stores
 * a new FollowItemHolder in the holder field and then builds the row's click listeners. Those
 * listeners copy that field when they are constructed. When tapped, the listeners read userId and
 * items from the adapter, and the result handlers they start switch the buttons of the row they
 * were built for.
 */
package com.valteno.toys.adapter;

import android.content.Context;
import android.util.Log;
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

public final class StoryListAdapter extends BaseAdapter {

	public StoryListAdapter(Context context, ArrayList items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;

	}

	ArrayList items;

	Context context;

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return 0;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Ignores convertView and inflates a new row every time, so no state from an earlier bind can
	 * leak in, at the cost of one inflation per bind.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.user_like_listen_fav_item, null);
		
		// The current user id is refreshed on each bind; the click listeners check it for -1 when
		// tapped.
		this.userId = UserManager.getUserId(context);
		
		// Each row gets its own holder; its follow buttons keep it for their replies.
		holder = new FollowItemHolder(this);
		holder.usernameText = ((TextView) convertView.findViewById(R.id.follower_username));
		holder.nicknameText = ((TextView) convertView.findViewById(R.id.follower_nickname));
		holder.introText = ((TextView) convertView.findViewById(R.id.follower_intro));

		
		String username = "";
		String nickname = "";
		String intro = "";
		
		
		if (((HashMap) items.get(position)).get("username") != null)
			username = ((HashMap) items.get(position)).get("username")
					.toString();
		
		if (((HashMap) items.get(position)).get("nickname") != null)
			nickname = ((HashMap) items.get(position)).get("nickname")
					.toString();
		
		if (nickname == null || nickname.equals(""))
			nickname = username;
		
		if (((HashMap) items.get(position)).get("intro") != null)
			intro = ((HashMap) items.get(position)).get("intro")
					.toString();

		holder.nicknameText.setText(nickname);
		if(username != null && !username.equals("")){
			holder.nicknameText.getPaint().setFakeBoldText(true);
		}
		
		// Username "amy" gives "(@amy)". With no username the text reads "(@)" and the nickname is
		// not bolded.
		holder.usernameText.setText("(@" + username + ")");

		// The literal string "null" is treated like a missing intro and replaced with the no-intro
		// text.
		if(intro == null || intro.equalsIgnoreCase("null") || intro.equals(""))
			intro = context.getString(R.string.no_intro);
		holder.introText.setText(intro);
		
		
		// sex defaults to 1. It is passed with the avatar url to CropHelper.loadAvatarImage,
		// together with whether avatar downloads are allowed.
		int sex = 1;
		if (((HashMap) items.get(position)).get("sex") != null){
			
			// A non-numeric sex value keeps 1.
			try{
				sex = Integer.parseInt(((HashMap) items.get(position)).get("sex").toString());
			}catch(Exception e){
			}
		}else{
			sex = 1;
		}

		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.follower_profile_icon);

		String url = "";
		if (((HashMap) items.get(position)).get("avatar") != null)
			url = ((HashMap) items.get(position)).get("avatar").toString();

		CropHelper.loadAvatarImage(url, sex, imageView, AppConfig.canDownloadAvatar(context), 1);
		
		holder.vipUser = convertView.findViewById(R.id.vip_user);
		
		int vipLevel = 0;
		if(((HashMap) items.get(position)).get("vip") != null ){
				try{
					vipLevel = Integer.parseInt(((HashMap) items.get(position)).get("vip").toString());
				}catch(Exception e){
					
				}
		}

		if(holder.vipUser != null){
			// Same badge rule as comment rows: 100 shows the admin badge, 99 the VIP badge, and
			// any other value hides it.
			if(100 == vipLevel){
				holder.vipUser.setVisibility(View.VISIBLE);
				((ImageView)holder.vipUser).setImageResource(R.drawable.admin);
			}else if(99 == vipLevel){
				holder.vipUser.setVisibility(View.VISIBLE);
				((ImageView)holder.vipUser).setImageResource(R.drawable.vip);
			}else{
				holder.vipUser.setVisibility(View.GONE);
			}
		}
		holder.vipUserPay = convertView.findViewById(R.id.vip_user_pay);
	
		
		int payed = 0;
		if(((HashMap) items.get(position)).get("payed") != null ){
				try{
					payed = Integer.parseInt(((HashMap) items.get(position)).get("payed").toString());
				}catch(Exception e){
					
				}
		}


		if(holder.vipUserPay != null){
			if(payed > 0){
				holder.vipUserPay.setVisibility(View.VISIBLE);
				TextColorUtil.setNicknameColor(holder.nicknameText, context);
			}else{
				holder.vipUserPay.setVisibility(View.GONE);
			}
		}
		
		TextView levelText = (TextView) convertView.findViewById(R.id.level);
		// The level is parsed and printed back; a missing or non-numeric value leaves the layout's
		// text.
		if(((HashMap) items.get(position)).get("level") != null ){
			try{
				levelText.setText(""+Integer.parseInt(((HashMap) items.get(position)).get("level").toString()));
			}catch(Exception e){
				
			}
		}
		
		
		String charmScore = "";
		if(((HashMap) items.get(position)).get("charmScore") != null)
			charmScore = ((HashMap) items.get(position)).get("charmScore").toString();
		
		holder.charmScore = (TextView) convertView.findViewById(R.id.charm_score);
		holder.charmScore.setText(charmScore);
		
		String isFollowed = "0";
		if(((HashMap) items.get(position)).get("isFollowed") != null)
			isFollowed = ((HashMap) items.get(position)).get("isFollowed").toString();
		
		Log.v("HELLO",""+((HashMap) items.get(position)).get("isFollowed"));
		
		
		holder.followArea = convertView.findViewById(R.id.follow_area);
		holder.unfollowArea = convertView.findViewById(R.id.unfollow_area);
		
		
		
		// Only isFollowed "1" shows the unfollow button; a missing or any other value shows the
		// follow button.
		if("1".equals(isFollowed)){
			holder.followArea.setVisibility(View.GONE);
			holder.unfollowArea.setVisibility(View.VISIBLE);
		}else{
			holder.unfollowArea.setVisibility(View.GONE);
			holder.followArea.setVisibility(View.VISIBLE);
		}
		
		// These listeners capture this.holder when constructed. They must stay after the holder
		// assignment above, before the next getView replaces it.
		holder.followArea.setOnClickListener(new FollowClickListener(this, position));
		holder.unfollowArea.setOnClickListener(new UnfollowClickListener(this, position));
		
		

		return convertView;
	}

	/**
	 * The holder of the row being built.
	 */
	FollowItemHolder holder;

	// -1 when the current user is not registered
	int userId;

	private LayoutInflater inflater;
}
