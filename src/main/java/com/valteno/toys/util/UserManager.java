/*
 * Manages the signed-in account. Static methods post forms through HttpUtil to update a profile or
 * to change or reset a password, and they read the saved user id and session. Instance methods
 * register, log in, refresh and log out using the Context given at construction. login and
 * restoreUser pass a successful server reply to saveUser, which copies the user object into the
 * "loginUser" preferences, registers the push channel with the server and sets up push
 * notifications. Network and parse failures are caught and turned into fixed return values rather
 * than thrown.
 */
package com.valteno.toys.util;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.valteno.toys.api.AppConfig;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.push.PushHelper;
import com.valteno.toys.singsongloo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class UserManager {
	/**
	 * Used by the instance methods for all preferences access and for device ID lookups.
	 */
	private Context context;
	
	public UserManager(Context context) {
		this.context = context;
	}
	
	/**
	 * Posts userid plus only the fields that are set: non-empty strings and a sex of 0 or more.
	 * For example, userId 7, name "", sex 1 and intro "hi" send userid=7, sex=1 and intro=hi.
	 * Returns the reply's "code", or -1 when the post, the parsing or the code lookup fails.
	 */
	public static int updateProfile(int userId, String name, int sex, String city, String description, String age) {
		String updateProfileUrl = ServerApi.updateProfileUrl;
		int result = -1;
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("userid", "" + userId);
			if (name != null && !"".equals(name)) {
				map.put("nickname", name);
			}
			if (sex >= 0) {
				map.put("sex", "" + sex);
			}
			if (city != null && !city.equals("")) {
				map.put("city", city);
			}
			if (description != null && !description.equals("")) {
				map.put("intro", description);
			}
			if (age != null && !age.equals("")) {
				map.put("age", age);
			}
			
			String resultString = HttpUtil.postForm(updateProfileUrl, map);
			result = new JSONObject(resultString).getInt("code");
		} catch (Exception e) {
		}
	    return result;
	}
	
	/**
	 * Returns the server's "code" for the change, or -1 if the request or the parsing fails.
	 */
	public static int changePassword(int userId, String oldPassword, String newPassword) {
		String changePasswordUrl = ServerApi.changePasswordUrl;
		int result = -1;
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("userid", "" + userId);
			map.put("oldpassword", oldPassword);
			map.put("newpassword", "" + newPassword);
			
			String resultString = HttpUtil.postForm(changePasswordUrl, map);
			result = new JSONObject(resultString).getInt("code");
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Returns -1 when no user has been saved, as after logout.
	 */
	public static int getUserId(Context context) {
		SharedPreferences shared = context.getSharedPreferences("loginUser", Context.MODE_PRIVATE);
		return shared != null ? shared.getInt("userId", -1) : -1;
	}
	
	/**
	 * Returns the raw reply from HttpUtil.postForm rather than a code, or "ERROR4" when the post
	 * throws.
	 */
	public static String resetPassword(String mobileno, String password, String deviceId) {
		String resetPasswordUrl = ServerApi.resetPasswordUrl;
		String result = "ERROR4";
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("loginname", "" + mobileno);
			map.put("password", password);
			map.put("deviceid", "" + deviceId);
			
			result = HttpUtil.postForm(resetPasswordUrl, map);
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Returns an empty string when no session has been saved.
	 */
	public static String getSession(Context context) {
		SharedPreferences shared = context.getSharedPreferences("loginUser", Context.MODE_PRIVATE);
		return shared != null ? shared.getString("session", "") : "-1";
	}
	
	/**
	 * 
	 * @param args username, password, sex, nickname
	 * @return code
	 */
	public final int register(Bundle args) {
		String registerUrl = ServerApi.registerUrl;
		int result = -1;
		
		try {
			String mobileno = args.getString("username");
			String password = args.getString("password");
			String sex = args.getString("sex");
			String nickname = args.getString("nickname");
			
			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(registerUrl);
			List<NameValuePair> params = new ArrayList<NameValuePair>(4);
			params.add(new BasicNameValuePair("username", mobileno));
			params.add(new BasicNameValuePair("password", password));
			params.add(new BasicNameValuePair("sex", sex));
			params.add(new BasicNameValuePair("nickname", nickname));
			// Sent with every registration in addition to the four documented bundle keys.
			params.add(new BasicNameValuePair("new_world", "new_world"));
			// May create and persist a fallback device ID if the telephony ID is null.
			String deviceid = DeviceIdHelper.getDeviceId(context);
			params.add(new BasicNameValuePair("deviceid", deviceid));
			
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse response = client.execute(post);
			
			// A non-200 status leaves this empty, so the JSONObject constructor throws and the
			// method returns -1, the same value as any other failure.
			String resultString = "";
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				resultString = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			}
			result = new JSONObject(resultString).getInt("code");
		} catch (Exception e) {
		}
		
		return result;
	}
	
	/**
	 * 
	 * @param username
	 * @param password
	 * @return 1成功，0请求或解析失败，-1其他错误码
	 */
	public final int login(String username, String password) {
		String loginUrl = ServerApi.loginUrl;
		String result = null;
		
		try {
			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(loginUrl);
			List<NameValuePair> params = new ArrayList<NameValuePair>(3);
			params.add(new BasicNameValuePair("username", "" + username));
			params.add(new BasicNameValuePair("password", "" + password));
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse response = client.execute(post);
			
			// On a non-200 status, result stays null. Parsing below then fails, code stays -1 and
			// the method returns 0, the same as for a server code of -1.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
				Log.v("API", "GET HOT RET");
			}
		} catch (Exception e) {
			// Any exception while building or sending the request returns 0.
			return 0;
		}
		
		try {
			int code = -1;
			try {
				code = new JSONObject(result).getInt("code");
			} catch (Exception e) {
			}
			
			// Code 0 is success: saveUser stores the profile first, then the given password is
			// added to the same preferences. saveUser catches its own errors, so once the user
			// object is found, 1 is returned.
			if (code == 0) {
				JSONObject userObj = new JSONObject(result).getJSONObject("user");
				saveUser(userObj);
				SharedPreferences.Editor edit = context.getSharedPreferences("loginUser", Context.MODE_PRIVATE).edit();
				edit.putString("password", password);
				edit.commit();
				return 1;
			} else if (code == -1) {
				return 0;
			} else {
				return -1;
			}
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * Fetches the profile for the saved username ("-1" if none) and rewrites the saved user only
	 * when the reply's code is 0. Otherwise, and on any exception, the stored values are left as
	 * they were.
	 */
	public final void restoreUser() {
		try {
			SharedPreferences shared = context.getSharedPreferences("loginUser", Context.MODE_PRIVATE);
			String username = shared.getString("username", "-1");
			String result = ServerApi.getUserInfoByName(context, username);
			
			int code = -1;
			try {
				code = new JSONObject(result).getInt("code");
			} catch (Exception e) {
			}
			
			if (code == 0) {
				saveUser(new JSONObject(result).getJSONObject("user"));
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Each getInt or getString of a required field throws when that field is missing, including
	 * the world fields read after editing starts. That skips commit, so none of the edits is
	 * saved. level, charmScore, regDays and payed are optional and default to 0 or false. Push
	 * setup runs only after a successful commit.
	 */
	public final void saveUser(JSONObject userObj) {
		if (userObj != null) {
			try {
				int userId = userObj.getInt("userId");
				String username = userObj.getString("username");
				String nickname = userObj.getString("nickname");
				// An empty nickname falls back to the username.
				if (nickname == null || nickname.equals("")) {
					nickname = username;
				}
				String sex = userObj.getString("sex");
				String session = userObj.getString("session");
				long lastLoginTime = System.currentTimeMillis();
				String picId = userObj.getString("avatar");
				String city = userObj.getString("city");
				String description = userObj.getString("intro");
				int songCount = userObj.getInt("songCount");
				int favSongCount = userObj.getInt("favSongCount");
				int followingCount = userObj.getInt("followingCount");
				int followerCount = userObj.getInt("followerCount");
				int photosCount = userObj.getInt("photosCount");
				int level = 0;
				boolean payed = false;
				
				try {
					level = userObj.getInt("level");
				} catch (Exception e) {
				}
				
				int charmScore = 0;
				try {
					charmScore = userObj.getInt("charmScore");
				} catch (Exception e) {
				}
				
				int regDays = 0;
				try {
					regDays = userObj.getInt("regDays");
				} catch (Exception e) {
				}
				
				try {
					int payedi = userObj.getInt("payed");
					// Any positive payed value marks the user as paid and calls
					// AppConfig.setHighDpi.
					if (payedi > 0) {
						payed = true;
						AppConfig.setHighDpi();
					}
				} catch (Exception e) {
				}
				
				String age = userObj.getString("age");
				String isDonate = userObj.getString("isDonate");
				int vip = userObj.getInt("vip");
				String vipinfo = userObj.getString("vipInfo");
				
				String expired = userObj.getString("moneyTimeOver");
				// moneyTimeOver holds epoch seconds, so it is multiplied by 1000 for Date. The
				// stored value is that day formatted as yyyy-MM-dd in the device time zone. A
				// non-numeric value throws and aborts the save.
				Date date = new Date(Long.parseLong(expired) * 1000);
				SimpleDateFormat dformat = new SimpleDateFormat("yyyy-MM-dd");
				try {
					expired = dformat.format(date);
				} catch (Exception e) {
				}
				
				int levelScore = userObj.getInt("levelScore");
				int maxLevelScore = userObj.getInt("maxLevelScore");
				int minLevelScore = userObj.getInt("minLevelScore");
				int checkInDays = userObj.getInt("checkInDays");
				
				SharedPreferences.Editor edit = context.getSharedPreferences("loginUser", Context.MODE_PRIVATE).edit();
				edit.putInt("userId", userId);
				edit.putString("username", username);
				edit.putString("nickname", nickname);
				edit.putString("sex", sex);
				edit.putString("session", session);
				edit.putString("avatar", picId);
				edit.putString("city", city);
				edit.putString("intro", description);
				edit.putInt("songCount", songCount);
				edit.putInt("favSongCount", favSongCount);
				edit.putInt("followingCount", followingCount);
				edit.putInt("followerCount", followerCount);
				edit.putInt("photosCount", photosCount);
				edit.putString("age", age);
				edit.putString("isDonate", isDonate);
				edit.putInt("vip", vip);
				edit.putString("vipInfo", vipinfo);
				edit.putInt("level", level);
				edit.putBoolean("payed", payed);
				// The login time is this device's clock at save time, not a server value.
				edit.putLong("last_login_time", lastLoginTime);
				edit.putString("moneyTimeOver", expired);
				
				int worldId = userObj.getInt("worldId");
				String name = userObj.getString("worldName");
				String descript = userObj.getString("worldDesc");
				String url = userObj.getString("worldImageUrl");
				edit.putInt("worldId", worldId);
				edit.putString("worldName", name);
				edit.putString("worldDesc", descript);
				edit.putString("worldImageUrl", url);
				edit.putInt("levelScore", levelScore);
				edit.putInt("maxLevelScore", maxLevelScore);
				edit.putInt("minLevelScore", minLevelScore);
				edit.putInt("checkInDays", checkInDays);
				edit.putInt("charmScore", charmScore);
				edit.putInt("regDays", regDays);
				
				edit.commit();
				
				SharedPreferences sp = context.getSharedPreferences("baidu", Context.MODE_PRIVATE);
				// Sends the new session with the push channel_id and user_id kept in the push
				// preferences, or empty strings if they are not stored yet.
				ServerApi.savePushId(session, sp.getString("channel_id", ""), sp.getString("user_id", ""));
				String apiKey = "";
				// Starts the push service with the api_key from the app's metadata only when it is
				// not already running.
				if (!PushHelper.isPushStarted(context.getApplicationContext())) {
					apiKey = PushHelper.getMetaData(context, "api_key");
					PushManager.startWork(context.getApplicationContext(), 0, apiKey);
				}

				// 通知栏自定义 builder id
				int notificationId = 99;
				// 自定义的builder,样式ref layout/notification_custom_builder.xml
				CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(context.getApplicationContext(), R.layout.notification_custom_builder, R.drawable.icon, R.id.notification_title, R.id.notification_text);
				// 设置状态栏点开后消失
				cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
				// 设置通知的默认值: 默认声音, 默认震动, 需要 VIBRATE 权限
				cBuilder.setNotificationDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
				// 定义statusbar icon，当有通知到来的时候statusbar就显示，status bar 图片，会被着色，尽量用纯色透明底。如果不设置这个图标，将不会显示notification
				cBuilder.setStatusbarIcon(context.getApplicationInfo().icon);

				// 定义自定义layout 的icon
				cBuilder.setLayoutDrawable(R.drawable.simple_notification_icon);
				PushManager.setNotificationBuilder(context, notificationId, cBuilder);
			} catch (Exception e) {
				// An exception after commit, such as one in push setup, leaves the saved profile
				// in place; an exception before commit discards every edit.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Removes every entry in "loginUser", including the password stored by login, so getUserId
	 * then returns -1 and getSession returns an empty string.
	 */
	public final void logout() {
		context.getSharedPreferences("loginUser", Context.MODE_PRIVATE).edit().clear().commit();
	}
}
