package com.valteno.toys.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class PushHelper {
	// Push runs once it has bound a channel; its receiver keeps the channel in the "baidu" preferences.
	public static boolean isPushStarted(Context context) {
		// An absent channel_id and an empty one both count as not started.
		return !"".equals(context.getSharedPreferences("baidu", Context.MODE_PRIVATE).getString("channel_id", ""));
	}

	// A <meta-data> value of the application in the manifest, or "" when it has none.
	public static String getMetaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			// Only string values come back; a non-string value, such as a number, yields "".
			if (metaData != null && metaData.getString(name) != null) {
				return metaData.getString(name);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Also returned when the package lookup fails.
		return "";
	}
}
