/*
 * Removes the logged-in user from the saved account slots in the USER_SWITCH preferences, then has
 * the activity reload its account list.
 */
package com.valteno.toys.singsong;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class ClearSavedAccountsClickListener implements View.OnClickListener {
	final SingSongMainActivity activity;
	
	ClearSavedAccountsClickListener(SingSongMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Slots are the key pairs u1/p1 and u2/p2. A slot is cleared only when its stored username
		// equals the current one, so an empty or foreign slot is kept; if both match, both are
		// cleared.
		final SharedPreferences pref = SingSongMainActivity.appContext.getSharedPreferences("USER_SWITCH", Context.MODE_PRIVATE);
				
		final String currUsername = SingSongMainActivity.appContext.getUsername(); 
		final String userName1 = pref.getString("u1", null);
		final String userName2 = pref.getString("u2", null);
		final SharedPreferences.Editor editor = pref.edit();		                    
		if (userName1 != null && userName1.equals(currUsername)) {
			editor.remove("u1");
			editor.remove("p1");
			editor.commit();
		}
		if (userName2 != null && userName2.equals(currUsername)) {
			editor.remove("u2");
			editor.remove("p2");
			editor.commit();
		}
		activity.reloadAccounts();							
	}
}
