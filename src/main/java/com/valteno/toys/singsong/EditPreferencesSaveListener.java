/*
 * A click returns RESULT_OK to the caller and finishes the activity. The activity's own launching
 * intent is passed back as the result data.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.view.View;

// 保存参数
final class EditPreferencesSaveListener implements View.OnClickListener {

	final EditPreferences preferences;
	
	EditPreferencesSaveListener(EditPreferences preferences){
		this.preferences = preferences;
	}
	
	public void onClick(View v) {
		preferences.self.setResult(Activity.RESULT_OK, preferences.self.getIntent());
		preferences.self.finish();
	}

}
