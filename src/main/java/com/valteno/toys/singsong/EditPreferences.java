/*
 * Settings screen built from R.xml.preferences inside the settings layout, with a back button that
 * finishes it. The "clean_cache" and "check_new_version" preferences get click listeners that
 * receive this activity; cleanCache shows a progress dialog and deletes cached files on a
 * background thread.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

public class EditPreferences extends PreferenceActivity {

	EditPreferences self=null;

	/**
	 * CleanCacheRunnable deletes the cached files off the UI thread; CleanCacheHandler then toasts.
	 */
	static void cleanCache(EditPreferences preferences) {
		// Uses preferences.self, so it needs onCreate to have run first.
		final ProgressDialog dialog = new ProgressDialog(preferences.self, R.style.LodingDialog);
		// Cancelable, so the back key closes the dialog while the thread keeps going.
		dialog.setCancelable(true);
		dialog.show();
		dialog.setContentView(R.layout.nbb_progress_dialog);
		new Thread(new CleanCacheRunnable(preferences, new CleanCacheHandler(preferences, dialog))).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        self = this;

        addPreferencesFromResource(R.xml.preferences);

        setContentView(R.layout.settings);
        
        ((TextView)findViewById(R.id.title_bar)).setText(getText(R.string.text_btn_set));

        
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {        				
				finish();
			}});
        
        // These keys must match those in R.xml.preferences; findPreference returns null for an
        // unknown key.
        Preference clearLink = findPreference("clean_cache");
        
        clearLink.setOnPreferenceClickListener(new EditPreferencesCleanCacheListener(self));


        Preference checkVersion = findPreference("check_new_version");
        checkVersion.setOnPreferenceClickListener(new UpdateCheckClickListener(self));

	}
}
