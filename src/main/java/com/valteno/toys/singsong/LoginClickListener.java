/*
 * Reads the username and password fields, trims surrounding whitespace from each, hides the soft
 * keyboard and hands both strings to the activity's login.
 */
package com.valteno.toys.singsong;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

final class LoginClickListener implements View.OnClickListener {
	final SingSongMainActivity activity;
	
	LoginClickListener(SingSongMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// A field holding only spaces reaches login as an empty string; nothing here checks for
		// empty input.
		final String username = ((TextView)activity.findViewById(R.id.username)).getText().toString().trim();
		final String password = ((TextView)activity.findViewById(R.id.password)).getText().toString().trim();
		final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The tapped button's window holds the keyboard, whether or not a field has focus.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		
		activity.login(username,  password);
	}
}
