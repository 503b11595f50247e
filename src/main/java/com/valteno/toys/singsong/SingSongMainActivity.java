package com.valteno.toys.singsong;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.valteno.toys.singsongloo.R;

import java.io.File;

public class SingSongMainActivity extends NbbBaseActivity {
	// The one running main activity, under the names that the other classes read.
	public static SingSongMainActivity instance;
	public static SingSongMainActivity appContext;
	public static SingSongMainActivity mainActivity;
	public static Context mainContext;
	public static SingSongMainActivity currentUser;
	public static SingSongMainActivity loginUser;
	public static SingSongMainActivity playerImage;
	public static SingSongMainActivity userInfo;
	public static SingSongMainActivity appInfo;
	public static SingSongMainActivity loginNotifier;
	public static Resources resources;

	// Data folders: the roots end with "/", the sub-folders are relative to them.
	public static String rootPath;
	public static String baseDir;
	public static String appDataDir;
	public static String audioDir = "audio/";
	public static String picDir = "pic/";
	public static String avatarCacheDir = "avatar/";
	public static String firstCacheDir = audioDir;
	public static String secondCacheDir = picDir;
	public static String thirdCacheDir = avatarCacheDir;
	public static String fourthCacheDir = "record/";
	public static String cacheDir;
	public static String recordDir;
	public static String cacheFilePrefix = "nbb_";
	public static String cachePrefix = cacheFilePrefix;
	public static String recordFilePrefix = cacheFilePrefix;
	public static String avatarUploadName = "avatar_upload.jpg";
	public static String tempFilePath;
	public static String imageSavePath;
	public static String photoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = appContext = mainActivity = currentUser = loginUser = playerImage = userInfo = appInfo = loginNotifier = this;
		mainContext = this;
		resources = getResources();
		rootPath = baseDir = appDataDir = getFilesDir().getAbsolutePath() + "/";
		cacheDir = recordDir = rootPath + fourthCacheDir;
		for (String dir : new String[] { audioDir, picDir, avatarCacheDir, fourthCacheDir }) {
			new File(rootPath + dir).mkdirs();
		}
		tempFilePath = rootPath + "temp.tmp";
		imageSavePath = rootPath + "card.jpg";
		photoPath = rootPath + "photo.jpg";
		setContentView(R.layout.main);
	}
}
