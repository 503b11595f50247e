/*
 * Shows a long version-invalid toast only when what is 1; every other value is ignored.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class VersionInvalidHandler extends Handler
{
	final SingSongMainActivity activity;
	
	VersionInvalidHandler(SingSongMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		if (msg.what == 1) {
			Toast.makeText(SingSongMainActivity.instance, R.string.text_version_invalid, Toast.LENGTH_LONG)
				.show();
		}
			
	}
}
