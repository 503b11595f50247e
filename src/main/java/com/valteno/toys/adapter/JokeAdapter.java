/*
 * Binds song records, each a HashMap, to song_item_row rows. getView builds a row once per
 * position and keeps it in viewCache with a SongViewHolder as its tag. On each call it refills
 * texts, counters, badges, title color and click listeners from the current record. Avatars start
 * as a gender placeholder, then come from bitmapCache, from a local file, or from a background
 * AvatarSaveTask whose ImageLoadHandler decodes and caches the file. The listener and handler
 * classes hold this adapter to reach context and bitmapCache.
 */
package com.valteno.toys.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteno.android.widget.RoundProgressBar;
import com.valteno.toys.api.AppConfig;
import com.valteno.toys.crop.CropHelper;
import com.valteno.toys.singsong.SingSongMainActivity;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.TextColorUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class JokeAdapter extends BaseAdapter {

	/**
	 * When true, getView leaves the admin, VIP and paid badges as they were instead of setting
	 * them.
	 */
	boolean hideBadges = false;
	
	AudioManager audioManager = null;
	MediaPlayer mediaPlayer = null;


	/**
	 * Maps a position, boxed as Integer, to the row built for it; getView and getCachedView read
	 * it back.
	 */
	HashMap viewCache = new HashMap();	
	
	/**
	 * Maps an icon URL to a SoftReference of the decoded avatar. getView and ImageLoadHandler both
	 * add to it, and the garbage collector may clear a value while its key stays.
	 */
	LinkedHashMap bitmapCache = new LinkedHashMap();

	HeartPostToastHandler heartPostHandler = new HeartPostToastHandler(this);
	
	String listSource = null;		
	
	private LayoutInflater inflater;

	private ArrayList jokes;
	
	/**
	 * Package-visible so the click listeners can start activities and read strings through it.
	 */
	Context context;
	
	/**
	 * Stores the caller's list itself, and getJokes hands back that same list.
	 */
	public JokeAdapter(Context context, ArrayList songs, String listSource) {

		inflater = LayoutInflater.from(context);
		
		this.jokes = songs;

		this.context = context;

		this.hideBadges = false;

		this.listSource = listSource;
	}

	/**
	 * Returns null until getView has built the row for that position.
	 */
	public View getCachedView(int position) {
		return (View)viewCache.get(position);
	}
	
	public ArrayList getJokes() {
		return jokes;
	}

	public int getCount() {
		return jokes.size();
	}

	public Object getItem(int position) {
		return 0;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		SongViewHolder holder = null;
		// Views are looked up and userId is parsed only when the row is first built. A userId that
		// fails to parse is logged and left at its default.
		if (viewCache.get(position) == null) {
			v = inflater.inflate(R.layout.song_item_row, null);
			holder = new SongViewHolder(this);

			holder.authorName = (TextView) v.findViewById(R.id.author_name);
			holder.playerImage = (ImageView) v.findViewById(R.id.player_image);
			holder.playProgress = (RoundProgressBar) v
					.findViewById(R.id.play_progress);

			holder.title = (TextView) v.findViewById(R.id.title);

			holder.timeLength = (TextView) v.findViewById(R.id.time_length);
			holder.createdTime = (TextView) v.findViewById(R.id.created_time);			

			holder.downloadIndicator = (ImageView) v
					.findViewById(R.id.joke_downloading_indicator);

			holder.likeNum = (TextView) v.findViewById(R.id.like_num);

			holder.favNum = (TextView) v.findViewById(R.id.fav_num);

			holder.donateIcon = v.findViewById(R.id.donate_icon);			
			
			// joke listen num
			holder.listenNum = (TextView) v.findViewById(R.id.listen_num);

			holder.profileIcon = (ImageView) v
						.findViewById(R.id.profile_icon);			
			
			holder.vipUser = v.findViewById(R.id.vip_user);
			holder.vipUserPay = v.findViewById(R.id.vip_user_pay);
						
			try {	
				holder.userId = Integer.parseInt(((HashMap)jokes.get(position)).get("userId").toString());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			// other user info
			holder.goToTopNum = (TextView) v.findViewById(R.id.tool_go_to_top_num);
			holder.healthFlowerNum = (TextView) v.findViewById(R.id.tool_health_flower_num);						
			
			// The row is cached before its tag is set at the end of this call, and the else branch
			// relies on that tag.
			viewCache.put(position, v);
		} else {
			v = (View) viewCache.get(position);
			holder = (SongViewHolder) v.getTag();
		}

		// sing name
		String authorName = ((HashMap) jokes.get(position)).get(
				"nickName").toString();

		// The name is remarkName when present and non-empty, otherwise nickName; if that is empty,
		// deviceId decides.
		if (((HashMap) jokes.get(position)).get(
				"remarkName") != null) {
			if (!"".equals(((HashMap) jokes.get(position)).get(
					"remarkName").toString())) {
				authorName = ((HashMap) jokes.get(position)).get(
						"remarkName").toString();
			}
		}
		if (authorName == null || authorName.equals("")) {
			String deviceId = "";
			if (((HashMap) jokes.get(position)).get("deviceId") != null) {
				deviceId = ((HashMap) jokes.get(position)).get("deviceId")
						.toString();
			}
			// A missing or empty deviceId gives the anonymous string. Otherwise, the characters
			// from index 11 on are appended: a 15-character id adds its last 4. An id shorter than
			// 11 throws inside the try, which leaves the name empty.
			if (deviceId == null || deviceId.equals("")) {
				authorName = (String) SingSongMainActivity.instance
						.getText(R.string.anonymous);
			} else {
				// clip
				try {
					authorName += deviceId.substring(11);
				} catch (Exception ee) {
				}
			}
		}
		holder.authorName.setText(authorName);
		// joke title
		holder.title.setText(((HashMap) jokes.get(position)).get("jokeName")
				.toString());
		String fileUrl = ((HashMap) jokes.get(position)).get("fileUrl")
				.toString();
		String jokeId = ((HashMap) jokes.get(position)).get("jokeId")
				.toString();
		// The player image carries the song's file URL and id as tags under keyJokeUrl and
		// keyJokeId.
		holder.playerImage.setTag(R.id.keyJokeUrl, fileUrl);
		holder.playerImage.setTag(R.id.keyJokeId, jokeId);

		String timeLength = ((HashMap)jokes.get(position)).get("timeLength").toString();

		holder.timeLength.setText(timeLength);
		// time to upload
		String createTime = ((HashMap) jokes.get(position)).get(
				"createTime").toString();
		holder.createdTime.setText(createTime);
		

		// 下载标识
		holder.downloadIndicator.setVisibility(View.GONE);

		// 评论数
		holder.commentNum = (TextView) v.findViewById(R.id.comment_num);
		String commentCount = ((HashMap) jokes.get(position)).get("commentCount").toString();
		holder.commentNum.setText(commentCount);
		
		// 点赞数
		String praiseCount = ((HashMap) jokes.get(position)).get("praiseCount").toString();
		holder.likeNum.setText(praiseCount);
		
		// 收藏数
		String favCount = ((HashMap) jokes.get(position)).get("favCount").toString();
		holder.favNum.setText(favCount);		
		// A new listener on each call replaces the previous one, so a cached row acts on the song
		// now at its position.
		holder.favNum.setOnClickListener(new FavoriteClickListener(this, jokeId));
		
		// 是否赠与
		holder.isDonate = ((HashMap) jokes.get(position)).get("isDonate").toString();
		
		// These parses are unguarded, unlike the counts below, so a missing or non-numeric vip,
		// payed, world or authorWorld throws out of getView.
		holder.vip = Integer.parseInt(((HashMap)jokes.get(position)).get("vip").toString());	
		holder.vipInfo = ((HashMap)jokes.get(position)).get("vipInfo").toString();
		holder.payed = Integer.parseInt(((HashMap)jokes.get(position)).get("payed").toString());
		holder.world = Integer.parseInt(((HashMap)jokes.get(position)).get("world").toString());		
		holder.authorWorld =  Integer.parseInt(((HashMap)jokes.get(position)).get("authorWorld").toString());
		
		// other user info
		String xfqCount =  ((HashMap)jokes.get(position)).get("xfqCount").toString();
		String xfqStatus =  ((HashMap)jokes.get(position)).get("xfqStatus").toString();
		holder.goToTopNum.setText(xfqCount);
		// A count that fails to parse stays 0, which hides its icon below.
		int xfq = 0;
		try {
			xfq = Integer.parseInt(xfqCount);
		} catch (Exception e1) {
		}
		
		String jkxhCount =  ((HashMap)jokes.get(position)).get("jkxhCount").toString();	
		holder.healthFlowerNum.setText(jkxhCount);
		int jkxh = 0;
		try {
			jkxh = Integer.parseInt(jkxhCount);
		} catch (Exception e1) {
		}				
		// The view is reused for the same position, so a count above zero shows its icon again.
		if (jkxh <= 0) {
			
			v.findViewById(R.id.tool_health_flower_icon).setVisibility(
					View.GONE);
		} else {
			v.findViewById(R.id.tool_health_flower_icon).setVisibility(
					View.VISIBLE);
		}
		if (xfq <= 0) {
			
			v.findViewById(R.id.tool_go_to_top_icon).setVisibility(
					View.GONE);
		} else {
			v.findViewById(R.id.tool_go_to_top_icon).setVisibility(
					View.VISIBLE);
			ImageView goToTopIcon = ((ImageView) v
					.findViewById(R.id.tool_go_to_top_icon_image));
			// An xfqStatus of exactly "0" shows the gray go-to-top image; any other status shows
			// the normal one.
			if ("0".equals(xfqStatus)) {
				goToTopIcon
						.setImageResource(R.drawable.tool_go_to_top_gray_btn);
			} else {
				goToTopIcon.setImageResource(R.drawable.tool_go_to_top_btn);
			}
			
		}
		
		// Both listeners are attached even when their icon is hidden. The health flower opens the
		// consume list with itemCode "0", and go-to-top opens it with "1".
		v.findViewById(R.id.tool_health_flower_icon).setOnClickListener(
				new GiveConsumeListClickListener(this, jokeId));
		v.findViewById(R.id.tool_go_to_top_icon).setOnClickListener(
                new GetConsumeListClickListener(this, jokeId));
		// An isDonate of "1" shows the donate icon and a green title, and tapping the icon opens
		// the donate description dialog. Otherwise the icon is hidden and the title is reset to
		// black, which a cached row needs.
		if ("1".equals(holder.isDonate)) {
			holder.donateIcon.setVisibility(View.VISIBLE);
			holder.title.setTextColor(0xff48b82c);
			holder.donateIcon.setOnClickListener(new DonateInfoClickListener(this));
		} else {
			holder.donateIcon.setVisibility(View.GONE);
			holder.title.setTextColor(context
					.getResources().getColor(R.color.sc_black));
		}

		// A color index applies only from 1 to colors.length - 1; 0, out-of-range or unparsable
		// values keep the color chosen above. For example, with 8 colors, "3" uses colors[3] and
		// "8" is ignored.
		int colorb = 0; 
        try {
            colorb = Integer.parseInt(((HashMap)jokes.get(position)).get("color").toString());
        } catch (Exception e) {
        }
        if (colorb > 0 && colorb < AppConfig.colors.length) {
        	holder.title.setTextColor(AppConfig.colors[colorb]);
        }
		
		if (!hideBadges) {
			// A vip of 100 shows the admin image, 99 shows the VIP image, and anything else hides
			// the badge. A payed value above 0 shows the paid badge and recolors the author name.
			if (100 == holder.vip) {
				// admin user
				holder.vipUser.setVisibility(View.VISIBLE);
				((ImageView) holder.vipUser)
						.setImageResource(R.drawable.admin);
			} else if (99 == holder.vip) {
				holder.vipUser.setVisibility(View.VISIBLE);
				((ImageView) holder.vipUser)
						.setImageResource(R.drawable.vip);
			} else {
				holder.vipUser.setVisibility(View.GONE);
			}

			if (holder.payed > 0) {
				holder.vipUserPay.setVisibility(View.VISIBLE);
				TextColorUtil.setNicknameColor(holder.authorName, context);
			} else {
				holder.vipUserPay.setVisibility(View.GONE);
			}
		}
		
		
		// level is also parsed without a guard, so a bad value throws here.
		holder.level = Integer.parseInt(((HashMap)jokes.get(position)).get("level").toString());		
		((TextView) v
				.findViewById(R.id.level)).setText(holder.level + "");

		
		// listen and fav count
		holder.listenCount = ((HashMap)jokes.get(position)).get("listenCount").toString();
		holder.favCount = ((HashMap)jokes.get(position)).get("favCount").toString();
		
		
		// show listen number
		holder.listenNum.setText(holder.listenCount);

		// set bg icon
		String userSex = ""; 
		try {
			userSex = ((HashMap) jokes.get(position))
					.get("userSex").toString();
		} catch (Exception e) {
		}
		int gender = 1;
		// Only a userSex of "0" gives gender 0; a missing key or any other value gives 1.
		if (userSex == null || !userSex.equals("0")) {
			gender = 1;
		} else {
			gender = 0;
		}
		holder.gender = gender;

		String userIcon = ((HashMap) jokes.get(position))
				.get("userIcon").toString();
		holder.userIcon = userIcon;

		// The placeholder is set first, so the row shows it until a real avatar is set.
		if (gender == 1) {
			holder.profileIcon.setImageResource(R.drawable.male);
		} else {
			holder.profileIcon.setImageResource(R.drawable.female);
		}

		
		// Only URLs ending in .png are loaded; any other value keeps the placeholder.
		if (userIcon != null && userIcon.endsWith(".png")) {
			// A cached entry whose bitmap has been reclaimed is loaded again by the else branch.
			if (bitmapCache.containsKey(userIcon)
					&& ((SoftReference) bitmapCache.get(userIcon)).get() != null) {
				// The reference is read again because the collector may clear it between the check
				// above and here.
				SoftReference br = (SoftReference) bitmapCache.get(userIcon);
				if (br != null) {
					Bitmap bmp = (Bitmap) br.get();
					if (bmp != null) {
						holder.profileIcon
								.setImageBitmap(bmp);
					}
				}
			} else {
				// On a cache miss, the avatar file is looked for on disk. If it is present, it is
				// decoded now and cached. If it is absent and AppConfig allows downloads, an
				// AvatarSaveTask runs on a new thread with an ImageLoadHandler for this row.
				String localPath = CropHelper.getSizedAvatarPath(
						userIcon, 1);
				// When downloads are not allowed, nothing is started and the placeholder stays.
				if (!(new File(localPath)).exists()) {
					if (AppConfig.canDownloadAvatar(context)) {
						ImageLoadHandler imageLoadHandler = new ImageLoadHandler(
								this, holder, localPath, userIcon);
						AvatarSaveTask avatarSaveTask = new AvatarSaveTask(
								this, imageLoadHandler, userIcon, localPath);
						new Thread(avatarSaveTask).start();
					}
				} else {
					Bitmap bmp = CropHelper.decodeIntoView(holder.profileIcon, localPath, 1);
					if(bmp != null) {
						bitmapCache.put(userIcon, new SoftReference(bmp));
					}
				}
			}

		}

		// The gender is kept on the profile icon under keyUserSex.
		holder.profileIcon.setTag(R.id.keyUserSex, gender);

		// The profile and player listeners get the position, and the player listener also gets the
		// row. A failure here is logged with its message, or "null", and the row is still
		// returned.
		try {
			ImageView profileIcon = ((ImageView) v
					.findViewById(R.id.profile_icon));
			profileIcon.setOnClickListener(new SongProfileClickListener(this,
					position));
			ImageView playerImage = ((ImageView) v
					.findViewById(R.id.player_image));
			playerImage.setOnClickListener(new SongPlayClickListener(this,
					position, v));
		} catch (Exception e) {
			Log.e("JokeSimpleAdapter:388",
					e.getMessage() == null ? "null" : e.getMessage());
		}
		holder.shareLink = ((HashMap) jokes.get(position))
				.get("shareLink").toString();
		
		// The parsed counts are stored on the holder, and a count that failed to parse is stored
		// as 0.
		holder.jkxhNum = jkxh;
		holder.xfqNum = xfq;

		// Setting the tag last makes the holder available to the next call for this position.
		v.setTag(holder);

		return v;
	}

}
