/*
 * On a preference click, shows a confirmation dialog for clearing the cache. Confirm calls
 * EditPreferences.cleanCache through EditPreferencesConfirmListener, and cancel just closes the
 * dialog.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.preference.Preference;

import com.valteno.toys.singsongloo.R;

//清除缓存
final class EditPreferencesCleanCacheListener implements Preference.OnPreferenceClickListener {
	
	final EditPreferences preferences;
	
	EditPreferencesCleanCacheListener(EditPreferences preferences){
		this.preferences = preferences;
	}
	
	public boolean onPreferenceClick(Preference paramPreference) {
		// The texts come from the static SingSongMainActivity.resources, which must be set before
		// this click.
		new AlertDialog.Builder(this.preferences.self).setTitle(
    			SingSongMainActivity.resources.getText(R.string.clean_cache)).setIcon(
                R.drawable.icon).setMessage(SingSongMainActivity.resources.getText(
                		R.string.clean_cache_alert_desc)).setPositiveButton(
                				SingSongMainActivity.resources.getText(R.string.confirm), 
                				new EditPreferencesConfirmListener(this)).setNegativeButton(SingSongMainActivity.resources.getText(R.string.cancel),
                				new EditPreferencesCancelListener(this)).show();
     // Returning true marks the click as handled.
     return true;
	}

}
