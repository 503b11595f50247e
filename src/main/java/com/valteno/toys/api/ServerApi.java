/*
 * Wraps the app's server endpoints as static, blocking calls: each method gathers form fields,
 * sends them to a fixed URL under baseUrl, and hands back the raw response body as a string for
 * the caller to parse. Requests take one of two paths. Many methods build a fresh Apache
 * DefaultHttpClient and UrlEncodedFormEntity themselves and read the body only on status 200; the
 * others fill a Map and pass it to HttpUtil.postForm. Session, current world and device id come
 * from the static SingSongMainActivity.appContext or a passed Context, and AppConfig supplies the
 * server root and version code. Most failures come back as a per-method sentinel (null, "-1",
 * "ERROR" or an empty string), so callers must check for the one each method uses. storeFile
 * chains upyunUploadInfo and FormUploader.upload into a single store step.
 */
package com.valteno.toys.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.upload.client.FormUploader;
import com.valteno.toys.singsong.SingSongMainActivity;
import com.valteno.toys.util.UserManager;
import com.valteno.toys.util.DeviceIdHelper;
import com.valteno.toys.util.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Every member shown is static and the class is final, so no instance state exists; callers use
 * the methods directly on the class, and the only shared data are the constants and the cache map.
 */
public final class ServerApi {
	/**
	 * Read once, during class initialization, from AppConfig.getServerUrl(). Every endpoint below
	 * is built by plain concatenation, so the root must end in a path separator for a result such
	 * as baseUrl + "app/login/" to be a valid URL. A server root changed after this class has
	 * loaded does not reach these constants.
	 */
	public static final String baseUrl = AppConfig.getServerUrl();
	
	/**
	 * Static fields initialize in textual order, so baseUrl above is already set when each
	 * endpoint string is built, and each stays fixed for the life of the process. getHotJokes
	 * chooses among these hot* URLs by an integer type.
	 */
	public static final String hotNewbieUrl = baseUrl + "app/joke/hotnewbie/";
    public static final String hot8hUrl = baseUrl + "app/joke/hot8h/";
    public static final String hot24hUrl = baseUrl + "app/joke/hot24h/";
    public static final String hot48hUrl = baseUrl + "app/joke/hot48h/";
    public static final String hot72hUrl = baseUrl + "app/joke/hot72h/";
    public static final String hot1weekUrl = baseUrl + "app/joke/hot1week/";
    public static final String hot1monthUrl = baseUrl + "app/joke/hot1month/";
    public static final String topFavUrl = baseUrl + "app/joke/topfav/";
    public static final String searchUrl = baseUrl + "app/joke/search/";
    public static final String hotUrl = baseUrl + "app/joke/hot/";
    public static final String recentReplyUrl = baseUrl + "app/joke/recent_reply_activity/";
    public static final String jokeDeleteUrl = baseUrl + "app/joke/delete/";
    public static final String followAddUrl = baseUrl + "app/follow/add/";
    public static final String toLoveUrl = baseUrl+"app/to_love_u/";
    public static final String followDeleteUrl = baseUrl + "app/follow/delete/";
    public static final String followerListUrl = baseUrl + "app/follow/getfollowerlist/";
    public static final String charmListUrl = baseUrl + "app/getcharmlist/";
    public static final String richListUrl = baseUrl + "app/getrichlist/";
    public static final String followingListUrl = baseUrl + "app/follow/getfollowinglist/";
    /**
     * recentUrl, followersUrl, latestCommentUrl, commentCountUrl, randomJokeUrl and hotNewbieUrl
     * are the six targets getRecentJokes chooses between.
     */
    public static final String recentUrl = baseUrl + "app/joke/recent/";
    public static final String followersUrl = baseUrl + "app/joke/followers/";
    public static final String myJokesUrl = baseUrl + "app/joke/me/";
    public static final String commentListUrl = baseUrl + "app/commentlist/";
    public static final String jokeUploadUrl = baseUrl + "app/joke/upload/";
    public static final String jokeUploadCallbackUrl = baseUrl + "app/joke/uploadupyuncallbacknew/";
    public static final String commentUploadUrl = baseUrl + "app/comment/upload/";
    public static final String commentUploadCallbackUrl = baseUrl + "app/comment/uploadupyuncallbacknew/";
    public static final String commentTextUploadUrl = baseUrl + "app/comment/uploadtextnew/";
    public static final String avatarUploadUrl = baseUrl + "app/avataruploadupyun/";
    public static final String avatarUploadCallbackUrl = baseUrl + "app/avataruploadupyuncallback/";
    public static final String deviceReportUrl = baseUrl + "app/device/report/";
    public static final String registerUrl = baseUrl + "app/register/";
    public static final String loginUrl = baseUrl + "app/login/";
    public static final String userInfoByNameUrl = baseUrl + "app/getuserinfobyusername/";
    public static final String logonUserInfoUrl = baseUrl + "app/getlogonuserinfo/";
    public static final String userInfoByIdUrl = baseUrl + "app/getuserinfobyuserid/";
    public static final String favoriteAddUrl = baseUrl + "app/joke/favoritenew/";
    public static final String checkVersionUrl = baseUrl + "app/checkversion/";
    public static final String checkMinVersionUrl = baseUrl + "app/checkminversion/";
    public static final String addCountUrl = baseUrl + "app/joke/add_count_new/";
    public static final String feedbackUploadUrl = baseUrl + "app/feedbackupload/";
    public static final String checkNoticeUrl = baseUrl + "app/checknotice";
    public static final String checkContentUpdateUrl = baseUrl + "app/checkcontentupdate/";
    public static final String commentToMeUrl = baseUrl + "app/comment/tome/";
    public static final String shareUrl = baseUrl + "app/joke/grj/";
    public static final String updateProfileUrl = baseUrl + "app/updateuserprofile/";
    public static final String changePasswordUrl = baseUrl + "app/changeuserpassword/";
    public static final String resetPasswordUrl = baseUrl + "app/resetuserpwd/";
    public static final String saveUserFavUrl = baseUrl + "app/joke/saveuserfav/";
    public static final String userFavsListUrl = baseUrl + "app/joke/userfavslist/";
    public static final String deleteUserFavUrl = baseUrl + "app/joke/deluserfav/";
    public static final String latestCommentUrl = baseUrl + "app/joke/latestcomment/";
    public static final String commentCountUrl = baseUrl + "app/joke/commentcount/";
    public static final String randomJokeUrl = baseUrl + "app/joke/random/";
    public static final String commentSongListUrl = baseUrl + "app/joke/commentsonglist/";
    /**
     * storeFile asks this endpoint for an upload ticket before any file is sent.
     */
    public static final String upyunUploadInfoUrl = baseUrl + "app/joke/getupyunuploadinfo/";
    public static final String payCardUploadUrl = baseUrl + "app/paycarduploadupyun/";
    public static final String savePushIdUrl = baseUrl+"app/savebaidupushid/";
    public static final String messageSendUrl = baseUrl+"app/message/send/";
    public static final String messageBuddyListUrl = baseUrl+"app/message/buddylist/";
    public static final String messageListUrl = baseUrl+"app/message/list/";
    public static final String unreadCountUrl = baseUrl+"app/message/unreadcount/";
    public static final String messageUpdateUrl = baseUrl+"app/message/updatebyuser/";
    public static final String messageDeleteByUserUrl = baseUrl+"app/message/deletebyuser/";
    public static final String messageDeleteUrl = baseUrl+"app/message/delete/";
    public static final String donateInfoUrl = baseUrl+"app/getdonateinfo/";
    public static final String likeHistoryUrl = baseUrl+"app/history/getlikehistory/";
    public static final String listenHistoryUrl = baseUrl+"app/history/getlistenhistory/";
    public static final String favHistoryUrl = baseUrl+"app/history/getfavhistory/";
    public static final String newLoversUrl = baseUrl+"app/newlovers/";
    public static final String photoUploadUrl= baseUrl+"app/photoupload/";
    public static final String photoUploadCallbackUrl= baseUrl+"app/photouploadupyuncallback/";
    public static final String photoListUrl= baseUrl+"app/getphotolist/";
    public static final String photoDeleteUrl= baseUrl+"app/photodelete/";
    public static final String reportAddUrl= baseUrl+"app/report/add/";
    public static final String appRootUrl= baseUrl+"app/";

    public static final String worldListUrl= baseUrl+"app/getworldlist/";
    public static final String changeWorldUrl = baseUrl+"app/changeuserworld/";
    public static final String storeItemListUrl = baseUrl+"app/getstoreitemlist/";
    public static final String buyItemUrl = baseUrl+"app/buyitem/";
    public static final String useItemUrl = baseUrl+"app/useitem/";
    public static final String giveItemUrl = baseUrl+"app/giveitem/";
    public static final String translationListUrl = baseUrl+"app/gettranslist/";
    public static final String jokeXfqUrl = baseUrl+"app/getjokexfq/";
    public static final String jokeJkxhUrl = baseUrl+"app/getjokejkxh/";
    public static final String giftListUrl= baseUrl+"app/getgiftlist/";
    public static final String checkInUrl = baseUrl+"app/usercheckin/";
    public static final String payCardUploadCallbackUrl = baseUrl + "app/paycarduploadupyuncallback/";
    public static final String adminBanDeviceUrl = baseUrl + "app/adminbandevice/";
    public static final String adminDeleteJokeUrl = baseUrl + "app/admindeletejoke/";
    public static final String saveRemarkUrl = baseUrl + "app/saveuserremarkname/";
    public static final String searchUserListUrl = baseUrl + "app/getsearchuserlist/";
    public static final String kgroupListUrl = baseUrl + "app/getkgrouplist/";
    public static final String createKgroupUrl = baseUrl + "app/createkgroup/";

	/**
	 * Sends only platform "0" and returns the body on HTTP 200. Any other status, or a protocol or
	 * I/O failure, leaves result at null. The call blocks until the server answers, and Android
	 * refuses network access on the main thread, so it must run on a worker thread.
	 */
	public static String checkVersion() {
		String result = null;
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(checkVersionUrl);
		try {
			// The constructor argument is only an initial capacity. The list grows as pairs are
			// added, so the number need not match the fields actually sent, here or in the methods
			// below.
			List nameValuePairs = new ArrayList(1);
			nameValuePairs.add(new BasicNameValuePair("platform", "0"));

			// UTF-8 form encoding keeps non-ASCII values intact, and the reply is decoded with the
			// same charset.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			HttpResponse response = httpclient.execute(httppost);
			if (response.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);

			}
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
		return result;
	}


	
	/**
	 * Always asks for page 1 with 25 photos, whatever the caller wants. The result stays "-1"
	 * unless the server answers 200. Because the catch takes any Exception, runtime errors are
	 * logged and swallowed as well.
	 */
	public static String getUserPhotoList(int userid){
		String ret = "-1";
		String url = photoListUrl;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        try {
            List nameValuePairs = new ArrayList(4);
            nameValuePairs.add(new BasicNameValuePair("userid", userid + ""));
            nameValuePairs.add(new BasicNameValuePair("page", "1"));
            nameValuePairs.add(new BasicNameValuePair("size", "25"));            
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (Exception e) {
        	Log.e("Protocals", "getUserPhotoList:"+e.getMessage());
        }
        return ret;
	}
	
	/**
	 * Failure here yields null, not "-1". Only protocol and I/O errors are caught, so an exception
	 * thrown while reading the current world id from the static app context propagates to the
	 * caller.
	 */
	public static String getUserFavList(int page, int userid){
		String ret = null;
		String url = userFavsListUrl;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        try {
            List nameValuePairs = new ArrayList(5);
            nameValuePairs.add(new BasicNameValuePair("size", "25"));
            nameValuePairs.add(new BasicNameValuePair("page", page + ""));
            nameValuePairs.add(new BasicNameValuePair("userid", userid + ""));
            nameValuePairs.add(new BasicNameValuePair("world", SingSongMainActivity.appContext.getCurrentWorldId()));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
	}
	
	
	/**
	 * Returns "-1" when the status is not 200 or any Exception is thrown. The session always comes
	 * from UserManager for the static app context; the caller cannot pass one.
	 */
	public static String getFollowerList(int userId, int page, int type){
		String ret = "-1";
		String url = null;
		
		// 6: rich list, 7: charm list, anything else: follower list
		switch(type){
		
		case 6:
			url = richListUrl;
			break;
		case 7:
			url = charmListUrl;
			break;
			default:
				url = followerListUrl;
				break;
		}
		
		// The URL is fixed by the switch above before the client is built, and the same field set
		// goes to all three endpoints.
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        try {
            List nameValuePairs = new ArrayList(8);
            nameValuePairs.add(new BasicNameValuePair("session", UserManager.getSession(SingSongMainActivity.appContext)));
            nameValuePairs.add(new BasicNameValuePair("userid", userId + ""));
            nameValuePairs.add(new BasicNameValuePair("session", UserManager.getSession(SingSongMainActivity.appContext)));
            nameValuePairs.add(new BasicNameValuePair("page", page + ""));
            nameValuePairs.add(new BasicNameValuePair("size", "25"));
            nameValuePairs.add(new BasicNameValuePair("world", SingSongMainActivity.appContext.getCurrentWorldId()));
            nameValuePairs.add(new BasicNameValuePair("version", "" + AppConfig.getVersionCode()));
            
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (Exception e) {
        	Log.e("Protocals", "getFollowerList:"+e.getMessage());
        }
        return ret;
	}
	
	
	
	/**
	 * Returns a constant marker string without any network call. Nothing about the installed build
	 * feeds into it.
	 */
	public static String getClientVersion(){
		return "a"; 
	}
	
	/**
	 * Forwards the caller's joke id, comment id, user id and session together with platform and
	 * world. The meaning of the reply is left to the caller, which receives null on a non-200
	 * status or a protocol or I/O failure.
	 */
	public static String checkContentUpdate(int jokeId, int commentId, int userId, String session){
		String ret = null;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(checkContentUpdateUrl);
        try {
            List nameValuePairs = new ArrayList(5);
            nameValuePairs.add(new BasicNameValuePair("joke_id", jokeId + ""));
            nameValuePairs.add(new BasicNameValuePair("comment_id", commentId + ""));
            nameValuePairs.add(new BasicNameValuePair("userid", userId + ""));
            nameValuePairs.add(new BasicNameValuePair("session", session));
            nameValuePairs.add(new BasicNameValuePair("platform", "0"));
            nameValuePairs.add(new BasicNameValuePair("world", SingSongMainActivity.appContext.getCurrentWorldId()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
	}

	
	/**
	 * Requests one page of 25 entries for the given user. Prefixing the session with "" turns a
	 * null session into the literal text "null" instead of a missing value.
	 */
	public static String getMyJokes(int page, int userId,String session){
		String ret = null;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(myJokesUrl);
        try {
            List nameValuePairs = new ArrayList(5);
            nameValuePairs.add(new BasicNameValuePair("size", "25"));
            nameValuePairs.add(new BasicNameValuePair("page", page + ""));
            nameValuePairs.add(new BasicNameValuePair("userid", userId + ""));
            nameValuePairs.add(new BasicNameValuePair("platform", "0"));
            nameValuePairs.add(new BasicNameValuePair("session", "" + session));
            nameValuePairs.add(new BasicNameValuePair("world", SingSongMainActivity.appContext.getCurrentWorldId()));
            nameValuePairs.add(new BasicNameValuePair("version", "" + AppConfig.getVersionCode()));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
	}
	
	/**
	 * Returns the body from inside the try on status 200. Any other status, or a caught exception
	 * (its stack trace is printed), drops through to the final null.
	 */
	public static String getHotJokes(int page, int userId, String deviceId, int type){
		HttpClient httpclient = new DefaultHttpClient();
		// tempUrl starts at hot24hUrl, so a type with no case, such as 6 or 11, falls back to the
		// 24-hour list.
		String tempUrl = hot24hUrl;
		// Cases are not in numeric order, but each ends in a break. For example, type 7 selects
		// hot8hUrl, type 9 recentReplyUrl and type 10 hotNewbieUrl.
		switch(type){
		case 0:
			tempUrl = hot24hUrl;
			break;
		case 1:
			tempUrl = hot48hUrl;
			break;
		case 2:
			tempUrl = hot72hUrl;
			break;
		case 10:
			tempUrl = hotNewbieUrl;
			break;
		case 3:
			tempUrl = hot1weekUrl;
			break;
		case 7:
			tempUrl = hot8hUrl;
			break;
		case 8:
			tempUrl = hot1monthUrl;
			break;
		case 9:
			tempUrl = recentReplyUrl;
			break;
		case 5:
			tempUrl = topFavUrl;
			break;
		case 4:
			tempUrl = hotUrl;
			break;
		}
        HttpPost httppost = new HttpPost(tempUrl);
        try {
            List nameValuePairs = new ArrayList(3);
            nameValuePairs.add(new BasicNameValuePair("size", "25"));
            nameValuePairs.add(new BasicNameValuePair("page", page + ""));
            nameValuePairs.add(new BasicNameValuePair("platform", "0"));
            nameValuePairs.add(new BasicNameValuePair("session", UserManager.getSession(SingSongMainActivity.appContext)));
            nameValuePairs.add(new BasicNameValuePair("world", SingSongMainActivity.appContext.getCurrentWorldId()));
            nameValuePairs.add(new BasicNameValuePair("version", "" + AppConfig.getVersionCode()));

            // Optional fields are sent only when they carry a value: userid only for an id above
            // zero (0 or -1 means none), and deviceid only for a non-null id.
            if(userId > 0){
            	nameValuePairs.add(new BasicNameValuePair("userid", userId + ""));
            }
            if(deviceId != null){
            	nameValuePairs.add(new BasicNameValuePair("deviceid", "" + deviceId));
            }
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	return EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
		return null;
	}
	
	/**
	 * The search condition is sent exactly as given and URL-encoded by the entity, so spaces and
	 * non-ASCII text arrive intact. Results come 25 to a page, and null is returned on failure.
	 */
	public static String searchJokes(int page, String condition){
		String ret = null;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(searchUrl);
        try {
            List nameValuePairs = new ArrayList(6);
            nameValuePairs.add(new BasicNameValuePair("page", "" + page));
            nameValuePairs.add(new BasicNameValuePair("size", "25"));
            nameValuePairs.add(new BasicNameValuePair("condition", condition));
            nameValuePairs.add(new BasicNameValuePair("platform", "0"));
            nameValuePairs.add(new BasicNameValuePair("world", SingSongMainActivity.appContext.getCurrentWorldId()));
            nameValuePairs.add(new BasicNameValuePair("version", "" + AppConfig.getVersionCode()));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
	}
	/**
	 * Same request shape as getHotJokes. The type picks one of six URLs: 0 recent, 1 latest
	 * comment, 2 comment count, 3 random, 4 followers, 5 newbie. Any other value keeps recentUrl.
	 * Protocol and I/O errors are swallowed without logging, and null is returned.
	 */
	public static String getRecentJokes(int page, int userId, String deviceId, int type){
		HttpClient httpclient = new DefaultHttpClient();
		String tempUrl = recentUrl;
		switch(type){
		case 0:
			tempUrl = recentUrl;
			break;
		case 1:
			tempUrl = latestCommentUrl;
			break;
		case 2:
			tempUrl = commentCountUrl;
			break;
		case 3:
			tempUrl = randomJokeUrl;
			break;
		case 4:
			tempUrl = followersUrl;
			break;
		case 5:
			tempUrl = hotNewbieUrl;
			break;
		}
        HttpPost httppost = new HttpPost(tempUrl);
        try {
            List nameValuePairs = new ArrayList(7);
            nameValuePairs.add(new BasicNameValuePair("session", UserManager.getSession(SingSongMainActivity.appContext)));
            nameValuePairs.add(new BasicNameValuePair("size", "25"));
            nameValuePairs.add(new BasicNameValuePair("page", page + ""));
            nameValuePairs.add(new BasicNameValuePair("platform", "0"));
            nameValuePairs.add(new BasicNameValuePair("world", SingSongMainActivity.appContext.getCurrentWorldId()));
            nameValuePairs.add(new BasicNameValuePair("version", "" + AppConfig.getVersionCode()));

            // userId 0 or below and a null deviceId are simply left out of the form, which lets
            // anonymous viewers share the same call.
            if(userId > 0){
            	nameValuePairs.add(new BasicNameValuePair("userid", userId + ""));
            }
            if(deviceId != null){
            	nameValuePairs.add(new BasicNameValuePair("deviceid", "" + deviceId));
            }
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
            HttpResponse response;
            response = httpclient.execute(httppost);
            if (response.getStatusLine().getStatusCode() == 200) {
            	return EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        
        
        
		return null;
	}
	
	/**
	 * No session field is sent, only the deleteby id, the joke id and the world. The result is
	 * null on a non-200 status or a protocol or I/O failure.
	 */
	public static String deleteJoke(int userId, int jokeId){
		String ret = null;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(jokeDeleteUrl);
        try {
            List nameValuePairs = new ArrayList(2);
            nameValuePairs.add(new BasicNameValuePair("deleteby", userId + ""));
            nameValuePairs.add(new BasicNameValuePair("jokeid", jokeId + ""));
            nameValuePairs.add(new BasicNameValuePair("world", SingSongMainActivity.appContext.getCurrentWorldId()));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
	}
	/**
	 * Goes through HttpUtil.postForm with a Map. ret keeps "-1" only when postForm throws;
	 * otherwise its return value, whatever it is, replaces the sentinel.
	 */
	public static String deleteFollower(String session, String followtoid){
		
		String url = followDeleteUrl;
		String ret = "-1";
		try {
			Map params = new HashMap();
			params.put("session", session);
			params.put("followtoid", followtoid);        
			params.put("world", SingSongMainActivity.appContext.getCurrentWorldId());        

			ret = HttpUtil.postForm(url, params);
		} catch (Exception e) {
			Log.e("Protocals", "addFollower:" + e.getMessage());
		}
		return ret;
	}
	
	/**
	 * Same fields and failure handling as deleteFollower, but posted to the add endpoint.
	 * followtoid is passed through as text, with no check.
	 */
	public static String addFollower(String session, String followtoid){
		
		String url = followAddUrl;
		String ret = "-1";
		try {
			Map params = new HashMap();
			params.put("session", session);
			params.put("followtoid", followtoid);    
			params.put("world", SingSongMainActivity.appContext.getCurrentWorldId());        

			ret = HttpUtil.postForm(url, params);
		} catch (Exception e) {
			Log.e("Protocals", "addFollower:" + e.getMessage());
		}
		return ret;
	}

	
	
	/**
	 * jokeId and userId are already strings. Appending "" to userId yields the same text, or
	 * "null" when it is null. Returns null on failure.
	 */
	public static String saveUserFav(String jokeId, String userId){
		String ret = null;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(saveUserFavUrl);
        try {
            List nameValuePairs = new ArrayList(5);
            nameValuePairs.add(new BasicNameValuePair("jokeid", jokeId));
            nameValuePairs.add(new BasicNameValuePair("userid", userId + ""));
            nameValuePairs.add(new BasicNameValuePair("world", SingSongMainActivity.appContext.getCurrentWorldId()));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
	}
	
	/**
	 * Mirror of saveUserFav with the same three fields, posted to the delete endpoint.
	 */
	public static String deleteUserFav(String jokeId, String userId){
		String ret = null;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(deleteUserFavUrl);
        try {
            List nameValuePairs = new ArrayList(5);
            nameValuePairs.add(new BasicNameValuePair("jokeid", jokeId));
            nameValuePairs.add(new BasicNameValuePair("userid", userId + ""));
            nameValuePairs.add(new BasicNameValuePair("world", SingSongMainActivity.appContext.getCurrentWorldId()));


            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
	}
	
	/**
	 * Reads the session from the passed context rather than the static app context and sends no
	 * world field. Returns "-1" on a non-200 status or any Exception.
	 */
	public static String deletePhoto(Context context, int photoId){
		String ret = "-1";
		String url = photoDeleteUrl;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        try {
            List nameValuePairs = new ArrayList(4);
            nameValuePairs.add(new BasicNameValuePair("session",  ""+ UserManager.getSession(context)));
            nameValuePairs.add(new BasicNameValuePair("id", photoId + ""));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (Exception e) {
        	Log.e("Protocals", "getUserPhotoList:"+e.getMessage());
        }
        return ret;
	}
	
	
	/**
	 * The caller supplies the session. Pages are 25 long, and "-1" comes back on a non-200 status
	 * or any Exception.
	 */
	public static String getFollowingList(int userId, String session, int page){
		String ret = "-1";
		String url = followingListUrl;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        try {
            List nameValuePairs = new ArrayList(4);
            nameValuePairs.add(new BasicNameValuePair("userid", userId + ""));
            nameValuePairs.add(new BasicNameValuePair("session", session));
            nameValuePairs.add(new BasicNameValuePair("page", page + ""));
            nameValuePairs.add(new BasicNameValuePair("size", "25"));
            nameValuePairs.add(new BasicNameValuePair("world", SingSongMainActivity.appContext.getCurrentWorldId()));
            
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (Exception e) {
        	Log.e("Protocals", "getFollowingList:"+e.getMessage());
        }
        return ret;
	}
	
	/**
	 * Posts to the same follower endpoint as getFollowerList's default branch, but takes the
	 * session from the caller and sends no version field.
	 */
	public static String getFollowerListBySession(int userId, String session, int page){
		String ret = "-1";
		String url = followerListUrl;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        try {
            List nameValuePairs = new ArrayList(4);
            nameValuePairs.add(new BasicNameValuePair("userid", userId + ""));
            nameValuePairs.add(new BasicNameValuePair("session", session));
            nameValuePairs.add(new BasicNameValuePair("page", page + ""));
            nameValuePairs.add(new BasicNameValuePair("size", "25"));
            nameValuePairs.add(new BasicNameValuePair("world", SingSongMainActivity.appContext.getCurrentWorldId()));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (Exception e) {
        	Log.e("Protocals", "getFollowerList:"+e.getMessage());
        }
        return ret;
	}
	
	/**
	 * The joke id becomes a path segment: jokeId 42 posts to commentListUrl + "42/". The page
	 * field is fixed at "0", commentid is sent as given, and mode goes under the key cid.
	 */
	public static String getCommentList(int jokeId, int commentId, int mode){
		String url = commentListUrl + jokeId + "/";
		String ret = null;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        try {
            List nameValuePairs = new ArrayList(5);
            nameValuePairs.add(new BasicNameValuePair("session", UserManager.getSession(SingSongMainActivity.appContext)));
            nameValuePairs.add(new BasicNameValuePair("size", "25"));
            nameValuePairs.add(new BasicNameValuePair("page", "0"));
            nameValuePairs.add(new BasicNameValuePair("commentid", commentId+""));
            nameValuePairs.add(new BasicNameValuePair("cid", mode+""));
            nameValuePairs.add(new BasicNameValuePair("platform", "0"));
            nameValuePairs.add(new BasicNameValuePair("world", SingSongMainActivity.appContext.getCurrentWorldId()));
            nameValuePairs.add(new BasicNameValuePair("version", "" + AppConfig.getVersionCode()));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
	}
	
	/**
	 * historyType 0 selects likes, 1 listens and 2 favourites. Any other value, such as 3, lands
	 * in the default branch and uses the likes URL. That branch is last, so control simply leaves
	 * the switch.
	 */
	public static String getJokeHistory(String jokeId, int page, int historyType){
		String url = likeHistoryUrl;
		switch(historyType){
		case 0:
			url = likeHistoryUrl;
			break;
		case 1:
			url = listenHistoryUrl;
			break;
		case 2:
			url = favHistoryUrl;
			break;
			default:
				url = likeHistoryUrl;
				
		}
		// "-1" survives when the status is not 200 or any Exception is thrown, and the exception
		// message is logged.
		String ret = "-1";
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        try {
            List nameValuePairs = new ArrayList(4);
            nameValuePairs.add(new BasicNameValuePair("page", page + ""));
            nameValuePairs.add(new BasicNameValuePair("size", "25"));
            nameValuePairs.add(new BasicNameValuePair("jokeid", jokeId));
            nameValuePairs.add(new BasicNameValuePair("platform", "0"));
            nameValuePairs.add(new BasicNameValuePair("world", SingSongMainActivity.appContext.getCurrentWorldId()));


            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (Exception e) {
        	Log.e("Protocals", "getLikeListenFavHistoryList:"+e.getMessage());
        }
        return ret;
	}
	
	/**
	 * Posts to favoriteAddUrl together with a score. The device id is read for the static app
	 * context, and both it and the session are prefixed with "", so a null value becomes the text
	 * "null". Returns null on failure.
	 */
	public static String rateJoke(int jokeId, String session,int score){
		String ret = null;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(favoriteAddUrl);
        try {
            List nameValuePairs = new ArrayList(6);
            nameValuePairs.add(new BasicNameValuePair("jokeid", jokeId + ""));
            nameValuePairs.add(new BasicNameValuePair("deviceid", "" + DeviceIdHelper.getDeviceId(SingSongMainActivity.appContext)));
            nameValuePairs.add(new BasicNameValuePair("session", "" + session));
            nameValuePairs.add(new BasicNameValuePair("platform", "0"));
            nameValuePairs.add(new BasicNameValuePair("score", ""+score));
            nameValuePairs.add(new BasicNameValuePair("world", SingSongMainActivity.appContext.getCurrentWorldId()));
            
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);
            
            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
	}
	
	/**
	 * Fetches the upload ticket that storeFile parses. storeFile accepts either JSON object text
	 * starting with "{" or the exact text "FORBIDDEN". A non-200 status or a protocol or I/O
	 * failure yields null.
	 */
	public static String upyunUploadInfo(String type, String deviceId){
		String ret = null;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(upyunUploadInfoUrl);
        try {
            List nameValuePairs = new ArrayList(1);
            nameValuePairs.add(new BasicNameValuePair("type", type));
            nameValuePairs.add(new BasicNameValuePair("deviceid", deviceId));
            
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
	}
	
	
	
	/**
	 * Stores a local file in the file storage with an upload ticket of the given kind: the path it is stored under,
	 * "FORBIDDEN" when this device may not upload, or null when the file did not get through.
	 */
	public static String storeFile(String type, String deviceId, String localPath) {
		try {
			// The ticket comes first; nothing is uploaded until the server has answered.
			String ticket = upyunUploadInfo(type, deviceId);
			if (ticket == null || !ticket.startsWith("{")) {
				// Non-JSON replies split two ways. The exact text "FORBIDDEN" is handed back so
				// the caller can tell a refused device from a failure; anything else, including
				// null from upyunUploadInfo, becomes null.
				return "FORBIDDEN".equals(ticket) ? ticket : null;
			}
			// getString throws a JSONException when a key is missing. The catch below turns that
			// into null, so a ticket lacking code, policy, signature, bucket or saveKey fails the
			// whole store.
			JSONObject json = new JSONObject(ticket);
			// Only code "OK" goes on to upload. Any other code falls through to the final null
			// without sending the file.
			if ("OK".equals(json.getString("code"))) {
				String stored = FormUploader.upload(json.getString("policy"), json.getString("signature"),
						json.getString("bucket"), localPath);
				// The upload counts only when the returned path equals the saveKey named in the
				// ticket. A different path, or null from the uploader, yields null.
				return json.getString("saveKey").equals(stored) ? stored : null;
			}
		} catch (Exception e) {
			// Any Exception, from JSON parsing or the upload, is printed and ends in null.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The only HttpGet in this class: it sends no form fields and logs the status code at verbose
	 * level. Returns the body on 200 and null otherwise.
	 */
	public static String getShareUrl(){
		String ret = null;
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet get = new HttpGet(shareUrl);
		try {
			HttpResponse response;
			response = httpclient.execute(get);
			Log.v("GET THE SHARE URL STATUS CODE", "" + response.getStatusLine().getStatusCode());
			if(response.getStatusLine().getStatusCode() == 200){
				ret = EntityUtils.toString(response.getEntity(),
				HTTP.UTF_8);
			}
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
		return ret;
	}

	
	/**
	 * One page of 25 for the given user and current world. null on a non-200 status or a protocol
	 * or I/O failure.
	 */
	public static String getCommentSongList(int page, int userId){
		String ret = null;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(commentSongListUrl);
        try {
            List nameValuePairs = new ArrayList(5);
            nameValuePairs.add(new BasicNameValuePair("size", "25"));
            nameValuePairs.add(new BasicNameValuePair("page", page + ""));
            nameValuePairs.add(new BasicNameValuePair("userid", userId + ""));
            nameValuePairs.add(new BasicNameValuePair("world", SingSongMainActivity.appContext.getCurrentWorldId()));


            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
	}
	
	/**
	 * Same paging as getCommentSongList, plus the caller's session and platform "0". null on
	 * failure.
	 */
	public static String getTomeComments(int page, int userId, String session){
		String ret = null;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(commentToMeUrl);
        try {
            List nameValuePairs = new ArrayList(5);
            nameValuePairs.add(new BasicNameValuePair("size", "25"));
            nameValuePairs.add(new BasicNameValuePair("page", page + ""));
            nameValuePairs.add(new BasicNameValuePair("userid", userId + ""));
            nameValuePairs.add(new BasicNameValuePair("session", session));
            nameValuePairs.add(new BasicNameValuePair("platform", "0"));
            nameValuePairs.add(new BasicNameValuePair("world", SingSongMainActivity.appContext.getCurrentWorldId()));


            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
	}
	
	
	/**
	 * Sends newSavePath and the session to the avatar callback endpoint. null on a non-200 status
	 * or a protocol or I/O failure.
	 */
	public static String avatarUploadCallback(String session, String newSavePath){
		String ret = null;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(avatarUploadCallbackUrl);
        try {
            List nameValuePairs = new ArrayList(1);
            nameValuePairs.add(new BasicNameValuePair("session", session));
            nameValuePairs.add(new BasicNameValuePair("newsavepath", newSavePath));
    		
            
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
	}
	
	
	/**
	 * Sends an empty memo with the stored path; session and device id are read for the passed
	 * context. ret starts as "", so a thrown exception yields an empty string rather than the null
	 * or "-1" used elsewhere.
	 */
	public static String photoUploadCallback(Context context, String savePath){
		Map params = new HashMap();
        params.put("session", UserManager.getSession(context));
        params.put("memo", "");
        params.put("platform", "0");
        params.put("deviceid", DeviceIdHelper.getDeviceId(context));
        params.put("savepath", savePath);
        
        String ret = "";
		try {
			ret = HttpUtil.postForm(photoUploadCallbackUrl, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	
	/**
	 * Same five fields and empty-string failure result as photoUploadCallback, posted to the
	 * pay-card callback endpoint.
	 */
	public static String payCardUploadCallback(Context context, String savePath){
		Map params = new HashMap();
        params.put("session", UserManager.getSession(context));
        params.put("memo", "");
        params.put("platform", "0");
        params.put("deviceid", DeviceIdHelper.getDeviceId(context));
        params.put("savepath", savePath);
        
        String ret = "";
		try {
			ret = HttpUtil.postForm(payCardUploadCallbackUrl, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * color and parentid are turned into text before sending. HashMap.put replaces an existing
	 * key, so each key appears once in the map. Returns null, with the message logged, when
	 * postForm throws.
	 */
	public static String commentTextUpload(String session, String jokeId, String deviceId, String content, int color, int parentid){
		String ret = null;
		try {
			Map params = new HashMap();
	        params.put("deviceid", deviceId);
	        params.put("session", session);
	        params.put("platform", "0");
	        params.put("jokeid", jokeId);
	        params.put("content", content);
	        params.put("world", SingSongMainActivity.appContext.getCurrentWorldId());
	        params.put("color", color + "");
	        params.put("world", SingSongMainActivity.appContext.getCurrentWorldId());
	        params.put("parentid", String.valueOf(parentid));
			ret = HttpUtil.postForm(commentTextUploadUrl, params);
	
		} catch (Exception e) {
			Log.e("Protocals", "uploadTextComment:" + e.getMessage());
		}
		return ret;
	}
	
	
	/**
	 * Every field is forwarded as the caller's string, with no default or check here. null on a
	 * non-200 status or a protocol or I/O failure.
	 */
	public static String reportAdd(String type, String deviceId, String reportUserId, String reportById, String reason, String jokeId, String commentId){
		String ret = null;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(reportAddUrl);
        try {
            List nameValuePairs = new ArrayList(1);
            nameValuePairs.add(new BasicNameValuePair("type", type));
    		nameValuePairs.add(new BasicNameValuePair("deviceid", deviceId));
    		nameValuePairs.add(new BasicNameValuePair("reportuserid", reportUserId));
    		nameValuePairs.add(new BasicNameValuePair("reportbyid", reportById));
    		nameValuePairs.add(new BasicNameValuePair("reason", reason));
    		nameValuePairs.add(new BasicNameValuePair("jokeid", jokeId));
    		nameValuePairs.add(new BasicNameValuePair("commentid", commentId));
            
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);

            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
	}
	
	/**
	 * The caller builds the whole form. This method adds only a User-Agent header, built from the
	 * installed package version and the OS and device.
	 */
	public static String deviceReport(List nameValuePairs){
		String ret = null;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(deviceReportUrl);
        try {
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
            // These starting values stay if the package lookup fails, so the header then carries
            // versionCode -1 and the text "null" as the version name.
            int versionCode = -1;
            String versionName = "null";
            try {
				PackageInfo packageInfo = SingSongMainActivity.appContext.getPackageManager().getPackageInfo(SingSongMainActivity.appContext.getPackageName(), 0);
				versionCode = packageInfo.versionCode;
				versionName = packageInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
            
            // With versionName "2.1", versionCode 21, OS release "9", maker M and model X1, the
            // header ends in "2.1 VCODE 21    SVERSION :9 M X1", after the fixed app label.
            String userAgent = 
            		"Let's Sing " + versionName + " " + "VCODE " + versionCode + "    SVERSION :" 
            		+ Build.VERSION.RELEASE + " " + 
            		Build.MANUFACTURER + " " + Build.MODEL;
            
            
            
            // Set on this call's own client before execute, so it applies to this request. The
            // fresh clients built by other methods do not carry it.
            httpclient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);

            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
	}
	
	
	/**
	 * Sends the caller's version string with platform "0". null on a non-200 status or a protocol
	 * or I/O failure.
	 */
	public static String checkMinVersion(String clientVersion) {
		String result = null;
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(checkMinVersionUrl);
		try {
			List nameValuePairs = new ArrayList(1);
			nameValuePairs.add(new BasicNameValuePair("platform", "0"));
			nameValuePairs.add(new BasicNameValuePair("version", clientVersion));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			HttpResponse response = httpclient.execute(httppost);
			if (response.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);

			}
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
		return result;

	}
	
	/**
	 * Sends only session and version code. "-1" is left when postForm throws, and the message is
	 * logged.
	 */
	public static String userCheckIn(Context context) {
		String ret = "-1";

		String url = checkInUrl;
		try{
			Map params = new HashMap();
			params.put("session", UserManager.getSession(context));
			params.put("version", "" + AppConfig.getVersionCode());
			
			ret = HttpUtil.postForm(url, params);
		}catch(Exception e){
			Log.e("Protocals", "userCheckIn:" + e.getMessage());
		}
		return ret;
	}
	
	/**
	 * Sends the target user and device ids as given, together with the session and version. "-1"
	 * is left when postForm throws.
	 */
	public static String adminBanDevice(Context context, String userId, String deviceId) {
		String ret = "-1";

		String url = adminBanDeviceUrl;
		try{
			Map params = new HashMap();
			params.put("session", UserManager.getSession(context));
			params.put("version", "" + AppConfig.getVersionCode());
			params.put("userid", userId);
			params.put("deviceid", deviceId);

			ret = HttpUtil.postForm(url, params);
		}catch(Exception e){
			Log.e("Protocals", "userCheckIn:" + e.getMessage());
		}
		return ret;
	}
	
	/**
	 * Adds this device's id, read for the passed context, next to the joke id. "-1" is left when
	 * postForm throws.
	 */
	public static String adminDeleteJoke(Context context, String jokeId) {
		String ret = "-1";

		String url = adminDeleteJokeUrl;
		try{
			Map params = new HashMap();
			params.put("session", UserManager.getSession(context));
			params.put("version", "" + AppConfig.getVersionCode());
			params.put("jokeid", jokeId);
			params.put("deviceid", DeviceIdHelper.getDeviceId(context));

			ret = HttpUtil.postForm(url, params);
		}catch(Exception e){
			Log.e("Protocals", "userCheckIn:" + e.getMessage());
		}
		return ret;
	}
	

	/**
	 * A single class-wide map. The final reference never changes, but its contents can. HashMap
	 * has no synchronization of its own, so threads sharing it must coordinate.
	 */
	public static final HashMap cache = new HashMap();

	/**
	 * Declared below the methods, but still initialized after baseUrl, because static fields
	 * initialize in textual order and baseUrl comes first.
	 */
	public static final String myStoreItemListUrl = baseUrl + "app/getmystoreitemlist/";
	
	/**
	 * itemType is sent as text. "ERROR" comes back when postForm throws, and the exception is
	 * swallowed without logging.
	 */
	public static String getMyStoreItems(Context context, int itemType) {
		String ret = "ERROR";

		String url = myStoreItemListUrl;
		try{
			Map params = new HashMap();
			params.put("session", UserManager.getSession(context));
			params.put("deviceid", DeviceIdHelper.getDeviceId(context));
			params.put("version", "" + AppConfig.getVersionCode());
			params.put("itemtype", "" + itemType);
			
			ret = HttpUtil.postForm(url, params);
			
		}catch(Exception e){
		}
		return ret;
	}
	
	/**
	 * isFree true sends type "0" and false sends "1"; session, device id and version are added by
	 * addCommonParams. "ERROR" on a thrown exception.
	 */
	public static String getStoreItemList(Context context, boolean isFree) {
		String ret = "ERROR";

		String url = storeItemListUrl;
		try{
			String itemType = (isFree ? "0" : "1");
			Map params = new HashMap();
			params.put("type", itemType);
			addCommonParams(context, params);
			
			ret = HttpUtil.postForm(url, params);
		}catch(Exception e){
		}
		return ret;
	}
	
	public static String createKgroup(Context context, String name, String desc) {
		String ret = "ERROR";

		String url = createKgroupUrl;
		try{
			Map params = new HashMap();
			// The common fields go in first. HashMap.put replaces, so a later key with the same
			// name would win over a common one.
			addCommonParams(context, params);
			params.put("name", name);
			params.put("desc", desc);
			// The group type is fixed at "1"; callers cannot choose it. "ERROR" on a thrown
			// exception.
			params.put("type", String.valueOf(1));
			
			ret = HttpUtil.postForm(url, params);
		}catch(Exception e){
		}
		return ret;
	}
	
	/**
	 * Pages of 25, with page passed as given. "ERROR" on a thrown exception.
	 */
	public static String getKgroupList(Context context, int page) {
		String ret = "ERROR";

		String url = kgroupListUrl;
		try{
			Map params = new HashMap();
			addCommonParams(context, params);
			params.put("size", String.valueOf(25));
			params.put("page", String.valueOf(page));
			
			ret = HttpUtil.postForm(url, params);
		}catch(Exception e){
		}
		return ret;
	}
	
	/**
	 * Sends the session alone. null on a non-200 status or a protocol or I/O failure.
	 */
	public static String getNewLovers(String session) {
		String ret = null;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(newLoversUrl);
        try {
            List nameValuePairs = new ArrayList(1);
            nameValuePairs.add(new BasicNameValuePair("session", session));
            
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
	}
	
	
	/**
	 * Sends the remark text for the given user id together with session, device id and version.
	 * "ERROR" when postForm throws.
	 */
	public static String saveUserRemark(Context context, String userid, String remark) {
		String ret = "ERROR";
		String url = saveRemarkUrl;
		try {
			Map params = new HashMap();
			params.put("session", UserManager.getSession(context));
			params.put("deviceid", DeviceIdHelper.getDeviceId(context));
			params.put("version", "" + AppConfig.getVersionCode());
			
			params.put("userid", userid);
			params.put("remark", remark);

			ret = HttpUtil.postForm(url, params);
		} catch (Exception e) {
		}
		return ret;
	}
	
	/**
	 * Prefixing itemcode with "" turns a null code into the text "null". quantity is sent as
	 * given, with no range check here. "ERROR" on a thrown exception.
	 */
	public static String buyItem(Context context, String itemcode, int quantity) {
		String ret = "ERROR";

		String url = buyItemUrl;
		try{
			Map params = new HashMap();
			params.put("session", UserManager.getSession(context));
			params.put("deviceid", DeviceIdHelper.getDeviceId(context));
			params.put("version", "" + AppConfig.getVersionCode());
		
			params.put("itemcode", "" +itemcode);
			params.put("quantity", "" + quantity); 
			
			ret = HttpUtil.postForm(url, params);
		}catch(Exception e){
		}
		return ret;
	}
	
	/**
	 * Sends the username with session, version, device id and world. "-1" when postForm throws,
	 * and the message is logged.
	 */
	public static String getUserInfoByName(Context context, String userName){
		String ret = "-1";

		String url = logonUserInfoUrl;
		try{
			Map params = new HashMap();
			params.put("session", UserManager.getSession(context));
			params.put("version", "" + AppConfig.getVersionCode());
			params.put("deviceid", DeviceIdHelper.getDeviceId(context));
			
			params.put("username", userName);
			params.put("world", SingSongMainActivity.appContext.getCurrentWorldId());        

			ret = HttpUtil.postForm(url, params);
		}catch(Exception e){
			Log.e("Protocals", "getUserInfo:" + e.getMessage());
		}
		return ret;
	}
	
	
	
	/**
	 * The numeric user id is sent as text along with session, version, device id and world. "-1"
	 * on a thrown exception.
	 */
	public static String getUserInfo(Context context, int userid){
		String ret = "-1";

		String url = userInfoByIdUrl;
		try{
			Map params = new HashMap();
			params.put("session", UserManager.getSession(context));
			params.put("version", "" + AppConfig.getVersionCode());
			params.put("deviceid", DeviceIdHelper.getDeviceId(context));
			
			params.put("userid", String.valueOf(userid));
			params.put("world", SingSongMainActivity.appContext.getCurrentWorldId());        

			ret = HttpUtil.postForm(url, params);
		}catch(Exception e){
			Log.e("Protocals", "getUserInfo:" + e.getMessage());
		}
		
		
		return ret;
	}
	
	
	
	public static String useItem(String itemCode, String targetUserId, String jokeId, String wardobeItemId){
		// A null target defaults to the signed-in user's id, read for the static app context.
		if (targetUserId == null) {
            targetUserId = "" + UserManager.getUserId(SingSongMainActivity.appContext);
        }
		// Null item and joke ids both default to "-1", so the form always carries all five fields.
		if (wardobeItemId == null) {
        	wardobeItemId = "-1";
        }
		if(jokeId == null){
        	jokeId = "-1";
        }
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(useItemUrl);
		String ret = null;
        try {
            List nameValuePairs = new ArrayList();
            nameValuePairs.add(new BasicNameValuePair("session", UserManager.getSession(SingSongMainActivity.appContext)));
            nameValuePairs.add(new BasicNameValuePair("itemcode", itemCode));
            nameValuePairs.add(new BasicNameValuePair("targetuserid", "" + targetUserId));
            // wardobeItemId is sent under the form key worldid.
            nameValuePairs.add(new BasicNameValuePair("worldid", "" + wardobeItemId));
            nameValuePairs.add(new BasicNameValuePair("jokeid", "" + jokeId)); 
            
            // Writes each field, as name : value, to the verbose log before sending.
            for(int i = 0; i < nameValuePairs.size(); i++){
            	Log.v("i = " + i, " " + ((NameValuePair)nameValuePairs.get(i)).getName() + " : " + ((NameValuePair)nameValuePairs.get(i)).getValue());
            }
            
            
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            // Returns the body on 200 and null on any other status. Any Exception, including one
            // from the session lookup, also ends in null.
            return response.getStatusLine().getStatusCode() == 200 ? EntityUtils.toString(response.getEntity(), HTTP.UTF_8) : null;
        } catch (Exception e) {
        }
        return ret;
		
	}
	
	/**
	 * The quantity is fixed at "1" for each give. null on a non-200 status or a protocol or I/O
	 * failure.
	 */
	public static String giveItem(String itemCode, String targetUserId){
		String ret = null;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(giveItemUrl);
        try {
            List nameValuePairs = new ArrayList(3);
            nameValuePairs.add(new BasicNameValuePair("session", UserManager.getSession(SingSongMainActivity.appContext)));
            nameValuePairs.add(new BasicNameValuePair("itemcode", itemCode));
            nameValuePairs.add(new BasicNameValuePair("targetuserid", "" + targetUserId)); 
            nameValuePairs.add(new BasicNameValuePair("quantity", "1"));
            
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
		
	}
	
	public static String getJokeByMode(String jokeId, String mode){
        HttpClient httpclient = new DefaultHttpClient();
		// mode "0" selects jokeJkxhUrl. "1", any other text, and null (since "0".equals(null) is
		// false) all use jokeXfqUrl.
		String tempUrl = jokeXfqUrl;
		if("0".equals(mode))tempUrl=jokeJkxhUrl;
		else if("1".equals(mode))
			tempUrl=jokeXfqUrl;
        HttpPost httppost = new HttpPost(tempUrl);
        try {
            List nameValuePairs = new ArrayList(3);
            nameValuePairs.add(new BasicNameValuePair("session", UserManager.getSession(SingSongMainActivity.appContext)));
            nameValuePairs.add(new BasicNameValuePair("jokeid", "" + jokeId));
            nameValuePairs.add(new BasicNameValuePair("version", "" + AppConfig.getVersionCode()));
            
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	return EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
		return null;
	}
	
	
	
	/**
	 * Sends only session and version. null on failure.
	 */
	public static String getGiftList(){
		String ret = null;
		HttpClient httpclient = new DefaultHttpClient();
        String url = giftListUrl;
		HttpPost httppost = new HttpPost(url);
        try {
        	List nameValuePairs = new ArrayList(3);
            nameValuePairs.add(new BasicNameValuePair("session", UserManager.getSession(SingSongMainActivity.appContext)));
            nameValuePairs.add(new BasicNameValuePair("version", "" + AppConfig.getVersionCode()));
            
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
	}
	
	/**
	 * Prefixing the session with "" sends "null" when there is no session. Any Exception is
	 * logged, and null is returned.
	 */
	public static String getTranslationList(){
		String ret = null;
		String url = translationListUrl;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        try {
            List nameValuePairs = new ArrayList(1);
        	nameValuePairs.add(new BasicNameValuePair("session", ""+UserManager.getSession(SingSongMainActivity.appContext)));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (Exception e) {
        	Log.e("Protocals", "getUserPhotoList:"+e.getMessage());
        }
        return ret;
	}
	
/**
 * Posts an empty form; the list does not depend on the user. null on a non-200 status or a
 * protocol or I/O failure.
 */
public static String getWorldList(){
	String ret = null;
	HttpClient httpclient = new DefaultHttpClient();
    HttpPost httppost = new HttpPost(worldListUrl);
    try {
        List nameValuePairs = new ArrayList(2);
        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
        HttpResponse response = httpclient.execute(httppost);

        if (response.getStatusLine().getStatusCode() == 200) {
        	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        } 
    } catch (ClientProtocolException e) {
    } catch (IOException e) {
    }
    return ret;
}

/**
 * worldId is sent as text under worldid, with the caller's session and device id. "-1" on a
 * non-200 status or any Exception.
 */
public static String changeUserWorld(String session, String deviceId, int worldId){
	String ret = "-1";
	String url = changeWorldUrl;
	HttpClient httpclient = new DefaultHttpClient();
    HttpPost httppost = new HttpPost(url);
    try {
        List nameValuePairs = new ArrayList(4);
        nameValuePairs.add(new BasicNameValuePair("session", session));
        nameValuePairs.add(new BasicNameValuePair("deviceid", deviceId));
        nameValuePairs.add(new BasicNameValuePair("worldid", worldId + ""));
        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

        HttpResponse response = httpclient.execute(httppost);

        if (response.getStatusLine().getStatusCode() == 200) {
        	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        } 
    } catch (Exception e) {
    	Log.e("Protocals", "changeUserWorld:"+e.getMessage());
    }
    return ret;
}

/**
 * Unlike most list calls here, the caller sets the page size. null on a non-200 status or a
 * protocol or I/O failure.
 */
public static String getMessageList(String session, String userId, int page, int size){
	String ret = null;
	HttpClient httpclient = new DefaultHttpClient();
    HttpPost httppost = new HttpPost(messageListUrl);
    try {
        List nameValuePairs = new ArrayList(4);
        nameValuePairs.add(new BasicNameValuePair("session", session));
        nameValuePairs.add(new BasicNameValuePair("userid", userId));
        nameValuePairs.add(new BasicNameValuePair("page", page + ""));
        nameValuePairs.add(new BasicNameValuePair("size", size + ""));
        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

        HttpResponse response = httpclient.execute(httppost);

        if (response.getStatusLine().getStatusCode() == 200) {
        	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        } 
    } catch (ClientProtocolException e) {
    } catch (IOException e) {
    }
    return ret;
}

/**
 * isread is always "1", so this call can only mark a sender's messages read, never unread.
 */
public static String markMessagesRead(String session, String senduserid){
	String ret = null;
	HttpClient httpclient = new DefaultHttpClient();
    HttpPost httppost = new HttpPost(messageUpdateUrl);
    try {
        List nameValuePairs = new ArrayList(3);
        nameValuePairs.add(new BasicNameValuePair("session", session));
        nameValuePairs.add(new BasicNameValuePair("senduserid", senduserid));
        nameValuePairs.add(new BasicNameValuePair("isread", "1"));
       
        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

        HttpResponse response = httpclient.execute(httppost);

        if (response.getStatusLine().getStatusCode() == 200) {
        	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        } 
    } catch (ClientProtocolException e) {
    } catch (IOException e) {
    }
    return ret;
}

/**
 * Sends the deleting user's id and one message id, with no session. null on failure.
 */
public static String deleteMessage(int deleteby, int msgId){
	String ret = null;
	HttpClient httpclient = new DefaultHttpClient();
    HttpPost httppost = new HttpPost(messageDeleteUrl);
    try {
        List nameValuePairs = new ArrayList(2);
        nameValuePairs.add(new BasicNameValuePair("deleteby", deleteby + ""));
        nameValuePairs.add(new BasicNameValuePair("msgid", msgId + ""));
       
        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

        HttpResponse response = httpclient.execute(httppost);

        if (response.getStatusLine().getStatusCode() == 200) {
        	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        } 
    } catch (ClientProtocolException e) {
    } catch (IOException e) {
    }
    return ret;
}

/**
 * Takes two user ids, the deleting side and the other side, and posts them to the per-user delete
 * endpoint. null on failure.
 */
public static String clearMessages(int deleteby, int deleteto){
	String ret = null;
	HttpClient httpclient = new DefaultHttpClient();
    HttpPost httppost = new HttpPost(messageDeleteByUserUrl);
    try {
        List nameValuePairs = new ArrayList(2);
        nameValuePairs.add(new BasicNameValuePair("deleteby", deleteby + ""));
        nameValuePairs.add(new BasicNameValuePair("deleteto", deleteto + ""));
       
        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
        HttpResponse response = httpclient.execute(httppost);
        if (response.getStatusLine().getStatusCode() == 200) {
        	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        } 
    } catch (ClientProtocolException e) {
    } catch (IOException e) {
    }
    return ret;
}

/**
 * unreadby is sent under the key unread, next to the session and size. null on failure.
 */
public static String getMessageBuddyList(String session, int size, int unreadby){
	String ret = null;
	HttpClient httpclient = new DefaultHttpClient();
    HttpPost httppost = new HttpPost(messageBuddyListUrl);
    try {
        List nameValuePairs = new ArrayList(3);
        nameValuePairs.add(new BasicNameValuePair("session", session));
        nameValuePairs.add(new BasicNameValuePair("size", size + ""));
        nameValuePairs.add(new BasicNameValuePair("unread", unreadby + ""));
       
        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

        HttpResponse response = httpclient.execute(httppost);

        if (response.getStatusLine().getStatusCode() == 200) {
        	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        } 
    } catch (ClientProtocolException e) {
    } catch (IOException e) {
    }
    return ret;
}

/**
 * Stores the push channel id and push user id against the session. Any Exception ends in null,
 * without logging.
 */
public static String savePushId(String session, String channelId, String userId) {
        String ret = null;
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(savePushIdUrl);
        try {
            List nameValuePairs = new ArrayList(1);
            nameValuePairs.add(new BasicNameValuePair("session", session));
            nameValuePairs.add(new BasicNameValuePair("baiduchannelid", channelId));
            nameValuePairs.add(new BasicNameValuePair("baiduuserid", userId));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
                ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            }
        } catch (Exception e) {
        }
        return ret;
	    }

/**
 * Sends the recipient, the parent message id, the title and the content with session and version.
 * "ERROR" when postForm throws.
 */
public static String sendMessage(Context context, String receiveuserid, String parentmsgid, String title, String content) {
	String ret = "ERROR";
	String url = messageSendUrl;
	try{
		Map params = new HashMap();
		params.put("session", UserManager.getSession(context));
		params.put("receiveuserid", receiveuserid);
		params.put("version", "" + AppConfig.getVersionCode());
		
		params.put("parentmsgid", parentmsgid);
		params.put("title", title);
		params.put("content", content);
		
		ret = HttpUtil.postForm(url, params);
	}catch(Exception e){
	}
	return ret;
}

/**
 * Posts an empty form and returns the body on 200, null otherwise.
 */
public static String getDonateInfo(){
	String ret = null;
	HttpClient httpclient = new DefaultHttpClient();
    HttpPost httppost = new HttpPost(donateInfoUrl);
    try {
        List nameValuePairs = new ArrayList(1);
        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
         
        HttpResponse response = httpclient.execute(httppost);

        if (response.getStatusLine().getStatusCode() == 200) {
        	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        } 
    } catch (ClientProtocolException e) {
    } catch (IOException e) {
    }
    return ret;
}

/**
 * Sends the session alone. null on a non-200 status or a protocol or I/O failure.
 */
public static String getUnreadCount(String session){
	String ret = null;
	HttpClient httpclient = new DefaultHttpClient();
    HttpPost httppost = new HttpPost(unreadCountUrl);
    try {
        List nameValuePairs = new ArrayList(1);
        nameValuePairs.add(new BasicNameValuePair("session", session));
        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
        HttpResponse response = httpclient.execute(httppost);
        if (response.getStatusLine().getStatusCode() == 200) {
        	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        }
    } catch (ClientProtocolException e) {
    } catch (IOException e) {
    }
    return ret;
}

	/**
	 * The user id, device id and session all come from the static app context. null on failure.
	 */
	public static String addJokeCount(String jokeid){
		String ret = null;
		HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(addCountUrl);
        try {
            List nameValuePairs = new ArrayList(5);
            nameValuePairs.add(new BasicNameValuePair("jokeid", jokeid));
            nameValuePairs.add(new BasicNameValuePair("deviceid", "" + DeviceIdHelper.getDeviceId(SingSongMainActivity.appContext)));
            nameValuePairs.add(new BasicNameValuePair("userid", "" + SingSongMainActivity.appContext.getUserId()));
            nameValuePairs.add(new BasicNameValuePair("platform", "0"));
            nameValuePairs.add(new BasicNameValuePair("world", SingSongMainActivity.appContext.getCurrentWorldId()));
            nameValuePairs.add(new BasicNameValuePair("session", UserManager.getSession(SingSongMainActivity.appContext)));
            
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
            	ret = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            } 
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return ret;
	}
	
	
	/**
	 * Fills the three fields shared by several map-based calls: session, device id and version
	 * code. Because put replaces, callers that add these keys after this call override them.
	 */
	private static void addCommonParams(Context context, Map params){
		params.put("session", UserManager.getSession(context));
		params.put("deviceid", DeviceIdHelper.getDeviceId(context));
		params.put("version", "" + AppConfig.getVersionCode());
	}
	
}
