/*
 * Binds a list of HashMap records to comment rows, either as a comment list (mode 0) or as
 * comments the user got (mode 1). getView reads each field from the record at the position and
 * falls back to a default when the field is missing or can't be parsed. It then sets text, badges,
 * avatar and play-state icons through a CommentViewHolder that is stored as the row's tag. Mode 0
 * rows are inflated once per position and kept in viewCache. Because of that, a branch that hides
 * a view, such as the player for text comments, has a matching branch that shows it again.
 */
package com.valteno.toys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valteno.toys.api.AppConfig;
import com.valteno.toys.crop.CropHelper;
import com.valteno.toys.singsong.CommentViewActivity;
import com.valteno.toys.singsong.SingSongMainActivity;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.TextColorUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class CommentAdapter extends BaseAdapter {
	/**
	 * Returns the list the adapter binds, not a copy, so changes made through it appear on the
	 * next bind.
	 */
	public ArrayList getComments() {
		return comments;
	}

	// 0: comment list, 1: comments the user got
	int mode = 0;

	/**
	 * The list is kept by reference, and each element is cast to a HashMap whose values are read
	 * with toString. The mode chooses both the row layout and whether rows are cached in getView.
	 */
	public CommentAdapter(Context context, ArrayList comments, int mode) {
		inflater = LayoutInflater.from(context);
		this.comments = comments;
		this.context = context;
		this.mode = mode;
	}

	ArrayList comments;
	Context context;
	private LayoutInflater inflater;
	/**
	 * The row count follows the list size, so each position that getView receives indexes a record
	 * in comments.
	 */
	public int getCount() {
		return comments.size();
	}

	public Object getItem(int position) {
		return 0;
	}

	public long getItemId(int position) {
		return 0;
	}
	HeartPostResultHandler resultHandler = new HeartPostResultHandler(this);
	
	// Row views kept per position in comment mode
	HashMap viewCache = new HashMap();
	/**
	 * Builds or reuses the row for position and binds every field of that record to it. In both
	 * modes the convertView passed in by the list is replaced.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		String fileUrl, createTime;
		
		if(mode == 0){
			// The cache never drops entries; a cached row is bound again to what its position now
			// holds.
			if(viewCache.get(position) == null){
				// Only a fresh row gets a new holder. A cached row gets back the holder stored by
				// setTag further down, so that call must run on every bind.
				holder = new CommentViewHolder(this);

				convertView = inflater.inflate(R.layout.comment_item, null);
				viewCache.put(position, convertView);
			}else{
				convertView = (View)viewCache.get(position);
				holder = (CommentViewHolder)convertView.getTag();
			}
			
		}else{
			// Mode 1 inflates a fresh row on every call, so nothing from an earlier bind carries
			// over.
			holder = new CommentViewHolder(this);

			convertView = inflater.inflate(R.layout.comment_user_got_item, null);
		}
		
		String nickName = null;
		try{
			nickName =  ((HashMap) comments.get(position)).get("nickName").toString();
		}catch(Exception e){
		}
		// An empty or missing nickName falls back to userName. If both fail, the name stays null
		// and the field shows empty text.
		if(nickName == null || nickName.equals("")){
			try{
				nickName =  ((HashMap) comments.get(position)).get("userName").toString();
			}catch(Exception e){
			}	
		}
		holder.authorName = (TextView) convertView.findViewById(R.id.author_name);
		holder.authorName.setText(nickName);
		holder.authorName.getPaint().setFakeBoldText(true);
		
		try{
			// The floor number is followed by the localized floor unit, read through the main
			// activity's static instance. A missing FLOOR leaves the text as the layout or an
			// earlier bind set it.
			if(((HashMap) comments.get(position)).get("FLOOR") != null){
				TextView floorText = ((TextView) convertView.findViewById(R.id.floor));
				floorText.setText(((HashMap) comments.get(position)).get("FLOOR").toString() + SingSongMainActivity.instance.getText(R.string.floor_unit));
			}
		}catch(Exception e){
		}
		
		
		holder.playerImage = (ImageView) convertView.findViewById(R.id.player_image);
		holder.playProgress = convertView.findViewById(R.id.play_progress);
		try {
			fileUrl = ((HashMap) comments.get(position)).get("fileUrl")
					.toString();
		} catch (Exception e) {
			fileUrl = null;
		}
		// The record's fileUrl is tagged onto the player button under R.id.keyJokeUrl; a missing
		// value stores null.
		if(holder.playerImage != null)
			holder.playerImage.setTag(R.id.keyJokeUrl, fileUrl);

		holder.commentContent = (TextView) convertView.findViewById(R.id.comment_content);
		String type = "";
		try {
			type = ((HashMap) comments.get(position)).get("type")
					.toString();
		} catch (Exception e) {
			type = "";
		}
		// Text comments carry their text in fileUrl
		if(type.equals("1")){			
			if(holder.playerImage != null)
				holder.playerImage.setVisibility(View.GONE);
			
			if(holder.playProgress != null)
				holder.playProgress.setVisibility(View.GONE);
			
			holder.commentContent.setVisibility(View.VISIBLE);
			
			holder.commentContent.setText(fileUrl);
			// With color "3" and a five-entry AppConfig.colors, the text gets colors[3]. A value
			// of "0", an index at or past the end, or a non-number leaves the text color
			// unchanged.
			int color = 0;
			try{
				color = Integer.parseInt(((HashMap) comments.get(position)).get("color").toString());
				if (color > 0 && color < AppConfig.colors.length){
					holder.commentContent.setTextColor(AppConfig.colors[color]);
				}
			} catch (Exception e) {
				color = 0;
			}
		}else{
			// A cached row that held a text comment gets its player back.
			if(holder.playerImage != null)
				holder.playerImage.setVisibility(View.VISIBLE);
			
			if(holder.playProgress != null)
				holder.playProgress.setVisibility(View.VISIBLE);
			
			holder.commentContent.setVisibility(View.GONE);
		}

		String isDonate = null;
		// Only the comment-list layout has a donate icon. In mode 1 isDonate stays null, so the
		// donate listener further down is never attached.
		if(mode == 0){
			holder.donateIcon = convertView.findViewById(R.id.donate_icon);
			try{
				isDonate =  ((HashMap) comments.get(position)).get("isDonate").toString();
			}catch(Exception E){
				
			}
			
			if("1".equals(isDonate)){
				holder.donateIcon.setVisibility(View.VISIBLE);
			}else{
				holder.donateIcon.setVisibility(View.GONE);
			}
		}
		holder.vipUser = convertView.findViewById(R.id.vip_user);
		
		int vipLevel = 0;

		// vip 100 shows the admin badge and 99 the VIP badge. Any other value hides it, including
		// a missing or unparsable one, which counts as 0.
		if(((HashMap) comments.get(position)).get("vip") != null ){
				try{
					vipLevel = Integer.parseInt(((HashMap) comments.get(position)).get("vip").toString());
				}catch(Exception e){
					
				}
		}


		if(holder.vipUser != null){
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

		if(((HashMap) comments.get(position)).get("payed") != null ){
				try{
					payed = Integer.parseInt(((HashMap) comments.get(position)).get("payed").toString());
				}catch(Exception e){
					
				}
		}


		if(holder.vipUserPay != null){
			// A positive payed value shows the paid badge and recolors the author name through
			// TextColorUtil. Zero or less hides the badge but leaves the name color as it was.
			if(payed > 0){
				holder.vipUserPay.setVisibility(View.VISIBLE);
				TextColorUtil.setNicknameColor(holder.authorName, context);
			}else{
				holder.vipUserPay.setVisibility(View.GONE);
			}
		}
		
		TextView levelText = (TextView) convertView.findViewById(R.id.level);
		// The level is parsed and printed back, so "07" shows as "7". A missing or non-numeric
		// level leaves the text untouched.
		if(((HashMap) comments.get(position)).get("level") != null ){
			try{
				levelText.setText(""+Integer.parseInt(((HashMap) comments.get(position)).get("level").toString()));
			}catch(Exception e){
				
			}
		}
		


		holder.timeLength = (TextView) convertView.findViewById(R.id.time_length);
		holder.createdTime = (TextView) convertView.findViewById(R.id.created_time);
		try {
			createTime = ((HashMap) comments.get(position)).get("createTime")
					.toString();
		} catch (Exception e) {
			createTime = null;
		}
		holder.createdTime.setText(createTime);
		holder.downloadingIndicator = (ImageView) convertView
				.findViewById(R.id.joke_downloading_indicator);
		// The indicator starts hidden and is shown again only for a "downloading" status below.
		holder.downloadingIndicator.setVisibility(View.GONE);
		holder.playerImage = (ImageView) convertView.findViewById(R.id.player_image);
		holder.playProgress = convertView.findViewById(R.id.play_progress);
		
		if(mode == 1){

			holder.jokeName = (TextView) convertView.findViewById(R.id.joke_name);
			
			holder.jokeName.setText(
	 				((HashMap) comments.get(position)).get("jokeName")
					.toString());
			// Each joke name gets a listener that holds this row's position.
			holder.jokeName.setOnClickListener(new JokeNameClickListener(this, position));
		}

		holder.profileIcon = (ImageView) convertView.findViewById(R.id.profile_icon);
		String userImage;
		try {
			userImage = ((HashMap) comments.get(position)).get("userIcon")
					.toString();
		} catch (Exception e) {
			userImage = null;
		}
		String userSex = "";
		try {
			userSex = ((HashMap) comments.get(position)).get("userSex")
					.toString();
		} catch (Exception e) {
			userSex = "";
		}
		// Only userSex "0" picks the female placeholder. Any other value, empty included, picks
		// the male one, which stays until an avatar is decoded into the icon.
		int defaultDrawable = 1;
		if (userSex != null && userSex.equals("0")) {
			defaultDrawable = 0;
		}
		if (defaultDrawable == 1) {
			holder.profileIcon
					.setImageResource(R.drawable.male);
		} else {
			holder.profileIcon
					.setImageResource(R.drawable.female);
		}
		// Only ".png" avatar paths are loaded, and the local path comes from CropHelper for size
		// 1. A file already on disk is decoded straight into the icon. Otherwise, when AppConfig
		// allows avatar downloads, a new thread runs AvatarSaveTask and hands the holder and path
		// to an AvatarLoadedHandler.
		if (userImage != null && userImage.endsWith(".png")) {
			String localFileName = CropHelper.getSizedAvatarPath(userImage, 1);

				File file = new File(localFileName);
				if(!file.exists()){
					if(AppConfig.canDownloadAvatar(context)){
						AvatarLoadedHandler h = new AvatarLoadedHandler(this, holder, localFileName);
							
						AvatarSaveTask r = new AvatarSaveTask(this, h, userImage, localFileName);
						new Thread(r).start();
					}
				}else{
					CropHelper.decodeIntoView(holder.profileIcon, localFileName, 1);
				}

		}
		// Storing the holder here is what lets a cached mode-0 row recover it at the top of its
		// next bind.
		convertView.setTag(holder);

		String status = "";
		try {
			status = ((HashMap) comments.get(position)).get("status")
					.toString();
		} catch (Exception e) {
			status = "";
		}

		// "downloading" starts the spinner and shows the pause icon. "play" shows the play icon
		// and "pause" the pause icon, and both hide the spinner. Any other status leaves the
		// player image as it was.
		if (status.equals("downloading")) {
			Animation _Animation = AnimationUtils.loadAnimation(context,
					R.anim.property_animator);
			holder.downloadingIndicator.startAnimation(_Animation);
			holder.downloadingIndicator.setVisibility(View.VISIBLE);
			holder.playerImage.setImageResource(R.drawable.audio_pause_button);
		}

		if (status.equals("play")) {
			if(holder.playerImage != null)
				holder.playerImage
					.setImageResource(R.drawable.audio_play_button);
			holder.downloadingIndicator.setVisibility(View.GONE);
		}

		if (status.equals("pause")) {
			holder.playerImage
					.setImageResource(R.drawable.audio_pause_button);
			holder.downloadingIndicator.setVisibility(View.GONE);
		}
		
		if("1".equals(isDonate) && holder.donateIcon != null){
			holder.donateIcon.setOnClickListener(new DonateClickListener(this));
		}

		if(mode == 0){
			// The reply button and count show only inside CommentViewActivity; for example,
			// replyCount 4 reads "(4)". In other screens the reply area is hidden.
			if(context instanceof CommentViewActivity){
				convertView.findViewById(R.id.to_reply_comment).setVisibility(View.VISIBLE);
				((TextView)convertView.findViewById(R.id.tvReplyCount)).setText("(" + Integer.parseInt(((HashMap) comments.get(position)).get("replyCount").toString()) + ")");
			}else{
				convertView.findViewById(R.id.to_reply_comment).setVisibility(View.GONE);
				
			}

		}
		
		// Listeners are created afresh on every bind, so a cached row acts on the position it was
		// last bound to. The player image is absent from some layouts, hence the null check.
		if(convertView.findViewById(R.id.player_image) != null){
			((ImageView) convertView.findViewById(R.id.player_image)).setOnClickListener(new PlayClickListener(this, position, convertView));
		}
		((ImageView) convertView.findViewById(R.id.profile_icon)).setOnClickListener(new CommentItemClickListener(this, position));
		((LinearLayout) convertView.findViewById(R.id.to_report_comment)).setOnClickListener(new ReportClickListener(this, position));
		
		((LinearLayout) convertView.findViewById(R.id.to_reply_comment)).setOnClickListener(new ReplyClickListener(this, position));

		return convertView;
	}
}
