/*
 * Base activity for the app's screens. Its getters read login data from the "loginUser"
 * SharedPreferences on each call, with no caching, so they reflect the latest saved values.
 * onCreate applies AppConfig.applyEnglishLocale right after the superclass setup.
 */
package com.valteno.toys.singsong;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mobstat.StatActivity;
import com.valteno.toys.api.AppConfig;

public class NbbBaseActivity extends StatActivity {
	public final int getUserId() {
		SharedPreferences settings = this.getSharedPreferences(
				"loginUser", Context.MODE_PRIVATE);
		int usrId = -1;
		if (settings != null) {

			usrId = settings.getInt("userId", -1);

			// Only a positive id counts as logged in; 0, a negative value or a missing key all
			// return -1.
			if (usrId > 0) {
				return usrId;
			}
		}

		return -1;
	}

	public final boolean isVip() {
		SharedPreferences settings = this.getSharedPreferences(
				"loginUser", Context.MODE_PRIVATE);
		int vipTmp = -1;
		if (settings != null) {

			vipTmp = settings.getInt("vip", -1);

		}

		// True only when the stored value is exactly 100; a missing key gives -1 and so false.
		if (vipTmp == 100) {
			return true;
		} else {
			return false;
		}

	}

	public final String getUsername() {
		SharedPreferences settings = this.getSharedPreferences(
				"loginUser", Context.MODE_PRIVATE);
		String usrName = null;
		if (settings != null) {
			// null when no username is saved.
			usrName = settings.getString("username", null);
		}

		return usrName;
	}

	public final String getSession() {
		SharedPreferences settings = this.getSharedPreferences(
				"loginUser", Context.MODE_PRIVATE);
		// Returns "-1" only when the preferences object is null; a missing key gives "".
		String session = "-1";
		if (settings != null) {
			session = settings.getString("session", "");
		}
		return session;
	}

	public final String getWorldName() {
		SharedPreferences settings = this.getSharedPreferences(
				"loginUser", Context.MODE_PRIVATE);
		String worldName = "";
		if (settings != null) {
			worldName = settings.getString("worldName", "");
		}
		return worldName;
	}
	
	public final String getWorldId() {
		SharedPreferences settings = this.getSharedPreferences(
				"loginUser", Context.MODE_PRIVATE);
		String worldId = "1";
		if (settings != null) {
			// The stored int is returned as a string; a missing key gives "1".
			worldId = settings.getInt("worldId", 1) + "";
		}
		return worldId;
	}

/**
 * Empty default. Subclasses that declare AdapterView.OnItemClickListener satisfy it through this
 * method unless they override it, as MyToolBoxView does.
 */
public void onItemClick(AdapterView parent, 
					View v, int position, long id){
	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AppConfig.applyEnglishLocale(this);
	}
}
