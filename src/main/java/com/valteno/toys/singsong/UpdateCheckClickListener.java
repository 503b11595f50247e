/*
 * When the preference is clicked, builds and shows an alert on the preferences screen whose texts
 * come from SingSongMainActivity.instance. Confirm goes to UpdateConfirmListener and cancel to
 * UpdateCancelListener, and both get this listener as parent.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.preference.Preference;

import com.valteno.toys.singsongloo.R;

final class UpdateCheckClickListener implements Preference.OnPreferenceClickListener{
	UpdateCheckClickListener(final EditPreferences parent){
		this.preferences = parent;
	}
	public final boolean onPreferenceClick(Preference preference) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(preferences.self);
        
		// SingSongMainActivity.instance must already be set, since every text here is read from
		// it.
		dialog.setTitle(SingSongMainActivity.instance.getText(R.string.software_update_title))
		      .setIcon(R.drawable.icon)
		      .setMessage(SingSongMainActivity.instance.getText(R.string.check_new_version))
		      .setPositiveButton(SingSongMainActivity.instance.getText(R.string.confirm), 
		    		  new UpdateConfirmListener(this))
		      .setNegativeButton(SingSongMainActivity.instance.getText(R.string.cancel), 
	                  new UpdateCancelListener(this))
	          .show();
		// Returning true marks the click as handled.
		return true;
	}
	final EditPreferences preferences;
}
