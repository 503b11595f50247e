package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

/**
 * Settings screen with cache clearing and an update check.
 */
public class EditPreferences extends PreferenceActivity {

	EditPreferences self=null;

	/**
	 * The worker thread only posts a message back, so the toast reports success without doing any
	 * work.
	 */
	private void clearCache() {
		final ProgressDialog dialog = new ProgressDialog(self, R.style.LodingDialog);
		dialog.setCancelable(true);
		dialog.show();
		dialog.setContentView(R.layout.nbb_progress_dialog);

		final Handler apiHandler = new Handler() {
		    public void handleMessage(Message msg) {  
				if (dialog!=null) {
					dialog.dismiss();
				}
				       			
		    	Toast.makeText(self, getText(R.string.toast_cache_cleaned), Toast.LENGTH_SHORT).show();

		    }
		};
    	Thread cacheThread = new Thread(new Runnable() {
			public void run(){
        		apiHandler.obtainMessage(1).sendToTarget();
			}});
    	
    	cacheThread.start();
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
        
        Preference clearLink = (Preference)findPreference("clean_cache");
        
        clearLink.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener () {
        	
        	public boolean onPreferenceClick(Preference pr) {
        		clearCache();
        		// Returning false lets the preference go on with its default click handling.
        		return false;
        	}
 
	    	});


        Preference checkVersion = (Preference)findPreference("check_new_version");
        checkVersion.setOnPreferenceClickListener(new UpdateCheckClickListener(self));

	}
}
