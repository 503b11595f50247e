/*
 * Holds app-wide static settings and helpers: the server base URL, a forced English locale, the
 * display dpi and scale values, the avatar download rule, the package version code and a color
 * palette. dpi and scale are public mutable statics shared by every caller.
 */
package com.valteno.toys.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.valteno.toys.singsong.SingSongMainActivity;

import java.util.Locale;

public final class AppConfig {
    public static String getServerUrl() {
        // The server replacement is named by this system property; the app's own server is the default.
        return System.getProperty("singsong.server.url", "https://k.songserver.example/");
    }

    /**
     * Always switches this context's resources to English; the user's stored language choice is
     * only logged, never applied.
     */
    public static void applyEnglishLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();

        Locale.getDefault().getLanguage();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Log.i("Langauge value : ", sharedPreferences.getString("language_selected_by_user", "0"));

        configuration.locale = Locale.ENGLISH;
        resources.updateConfiguration(configuration, dm);
    }

    /**
     * Starts at 120; setHighDpi raises it to 240, and nothing here lowers it again.
     */
    public static int dpi = 120;
    public static void setHighDpi() {
        dpi = 240;
    }

    /**
     * Wi-Fi always allows the download. On any other network, or with no active network, it is
     * allowed unless the wifi-only preference is set, which defaults to false.
     */
    public static boolean canDownloadAvatar(Context context) {
        boolean canDownloadAvatar = false;
        final ConnectivityManager conMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            canDownloadAvatar = true;
        } else {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            canDownloadAvatar = !preferences.getBoolean("download_avatar_only_on_wifi", false);
        }

        return canDownloadAvatar;
    }

    /**
     * Reads through SingSongMainActivity.instance, so that activity must already exist; the method
     * returns -1 if the package lookup fails.
     */
    public static int getVersionCode() {
        PackageInfo pInfo;
        int versionCode = -1;
        try {
            pInfo = SingSongMainActivity.instance.getPackageManager().getPackageInfo(
                    SingSongMainActivity.instance.getPackageName(),
                    0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static int scale = 1;

    /**
     * Seven opaque colors in ARGB form.
     */
    public static int colors[] = new int[] {
        Color.BLACK,
        0xFFFF0000,
        Color.MAGENTA,
        0xFF800080,
        Color.BLUE,
        0xFF008080,
        0xFF808000,
    };
}
