/*
 * Handles the message from ProfileLoadTask. On what 1 it copies the user JSON into the activity's
 * fields, fills the profile views and shows the album strip. Any other what gives a failure toast.
 * The profile listeners later read the fields it stores, such as nickName, userRemark, userIcon
 * and albumUrls.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valteno.toys.api.AppConfig;
import com.valteno.toys.crop.CropHelper;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.TextColorUtil;

import org.json.JSONObject;

/**
 * Shows a loaded profile: names (the viewer's remark name first), place, intro, level, badges, avatar, counts and the
 * album strip. One's own profile and one already followed offer no follow button.
 */
final class ProfileLoadHandler extends Handler {
	final UserProfileActivity activity;
	private final ProgressDialog dialog;

	ProfileLoadHandler(UserProfileActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			// getString or getInt on a missing key throws. The catch then skips the rest of the
			// fields and views, while the dialog is still cancelled below.
			try {
				JSONObject user = (JSONObject) msg.obj;
				activity.userInfo = user;
				activity.deviceId = user.optString("deviceId", null);
				activity.userName = user.getString("username");
				activity.nickName = user.getString("nickname");
				// An empty nickname falls back to the username. For example, nickname "" with
				// username "u42" stores "u42".
				if ("".equals(activity.nickName)) {
					activity.nickName = activity.userName;
				}
				activity.userRemark = user.optString("remarkName", "");
				activity.userIcon = user.getString("avatar");
				activity.userCity = user.getString("city");
				activity.userIntro = user.getString("intro");
				// sex arrives as a string. A non-numeric value throws NumberFormatException, which
				// the catch below takes.
				activity.userSex = Integer.parseInt(user.getString("sex"));
				activity.userLevel = user.optString("level", "0");
				activity.userTitle = user.getString("vipInfo");
				activity.jokeCount = user.getInt("songCount");
				activity.fansCount = user.getInt("followerCount");
				activity.followingCount = user.getInt("followingCount");
				activity.albumUrls = msg.getData().getStringArray("albumUrls");

				// A non-empty remark replaces the nickname in the headline. The returned view is
				// kept so paying users can get a coloured name.
				TextView nicknameView = text(R.id.profile_nickname, "".equals(activity.userRemark) ? activity.nickName : activity.userRemark);
				text(R.id.profile_username, "(@" + activity.userName + ")");
				text(R.id.profile_remarkname, activity.userRemark);
				text(R.id.profile_city, activity.userCity);
				text(R.id.profile_intro, "".equals(activity.userIntro) ? activity.getString(R.string.no_intro) : activity.userIntro);
				text(R.id.level, activity.getString(R.string.profile_level, activity.userLevel));
				text(R.id.myJokesBtn, activity.getString(R.string.profile_songs, activity.jokeCount));
				text(R.id.myFollowerBtn, activity.getString(R.string.profile_followers, activity.fansCount));
				text(R.id.myFollowingBtn, activity.getString(R.string.profile_following, activity.followingCount));
				text(R.id.myAlbumBtn, activity.getString(R.string.profile_album, user.getInt("photosCount")));

				int vip = user.getInt("vip");
				ImageView vipBadge = (ImageView) activity.findViewById(R.id.vip_user);
				// vip 100 shows the admin badge and 99 the vip badge. Any other value hides the
				// badge, so the image chosen next is not seen.
				vipBadge.setVisibility(vip == 100 || vip == 99 ? View.VISIBLE : View.GONE);
				vipBadge.setImageResource(vip == 100 ? R.drawable.admin : R.drawable.vip);
				// payed is optional. A missing key or 0 counts as unpaid.
				boolean payed = user.optInt("payed", 0) > 0;
				activity.findViewById(R.id.vip_user_pay).setVisibility(payed ? View.VISIBLE : View.GONE);
				if (payed) {
					TextColorUtil.setNicknameColor(nicknameView, activity);
				}
				CropHelper.loadAvatarImage(activity.userIcon, activity.userSex, (ImageView) activity.findViewById(R.id.profile_icon),
						AppConfig.canDownloadAvatar(activity), 2);

				// On their own profile the viewer gets neither the follow area nor the remark
				// editor. The follow area is also hidden when isFollowed is "1".
				boolean self = activity.userId == activity.currentUserId;
				activity.findViewById(R.id.follow_area).setVisibility(
						self || "1".equals(user.optString("isFollowed")) ? View.GONE : View.VISIBLE);
				activity.findViewById(R.id.profile_remarkname_edit).setVisibility(self ? View.GONE : View.VISIBLE);
				UserProfileActivity.showAlbum(activity, activity.albumUrls);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, R.string.toast_upload_data_fail, Toast.LENGTH_SHORT).show();
		}
		// Reached on both branches and also after a caught exception, so the loading dialog is
		// cancelled in each of these cases.
		dialog.cancel();
	}

	private TextView text(int id, String value) {
		TextView view = (TextView) activity.findViewById(id);
		view.setText(value);
		return view;
	}
}
