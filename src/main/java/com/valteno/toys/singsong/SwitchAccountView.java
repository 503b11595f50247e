/*
 * Offers up to two saved accounts to switch to. Names and passwords come from the "USER_SWITCH"
 * preferences of the main activity under keys u1, p1, u2 and p2. Each name found fills its button
 * and gets a listener holding that name and password. A missing name hides its button, and a
 * separate button starts a login with another user.
 */
package com.valteno.toys.singsong;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

public class SwitchAccountView extends NbbBaseActivity implements AdapterView.OnItemClickListener{
	SwitchAccountView activity = null;

	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity = this;
        setContentView(R.layout.switch_account_layout);
        
        ((TextView)findViewById(R.id.title_bar)).setText(getText(R.string.switch_account));
        findViewById(R.id.back_button).setOnClickListener(new SwitchAccountCloseListener(this));
        
        // Reads the preferences through SingSongMainActivity.instance rather than this activity,
        // so that static field must already be set or this line throws.
        SharedPreferences settings = SingSongMainActivity.instance.getSharedPreferences("USER_SWITCH", MODE_PRIVATE);
    	
    	String u1 = settings.getString("u1", null);
    	String u2 = settings.getString("u2", null);
    	String p1 = settings.getString("p1", null);
    	String p2 = settings.getString("p2", null);
    	
    	
    	
    	Button b1 = (Button)(this.findViewById(R.id.user1));
    	Button b2 = (Button)(this.findViewById(R.id.user2));
    	
    	// No first name saved means no first button; its password is then never read by any
    	// listener.
    	if(u1==null){
    		b1.setVisibility(View.GONE);
    	}else{
    		b1.setText(u1);
    		b1.setOnClickListener(new SwitchAccountConfirmListener(this,u1, p1));
    	}
    	// The second account uses its own listener class, SwitchAccountSecondUserListener, not the
    	// confirm listener used for the first.
    	if(u2==null){
    		b2.setVisibility(View.GONE);
    	}else{
    		b2.setText(u2);
    		b2.setOnClickListener(new SwitchAccountSecondUserListener(this,u2, p2));
    	}
    	
        this.findViewById(R.id.login_with_another_user).setOnClickListener(new SwitchAccountCancelListener(this));
        
	}
	/**
	 * Empty: rows on this screen take no action.
	 */
	public void onItemClick(AdapterView parent, View v, int position, long id) {
	}
}
