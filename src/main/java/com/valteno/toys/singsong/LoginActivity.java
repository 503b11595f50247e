/*
 * Shows the login screen without a title bar and attaches listeners to the cancel, back and login
 * buttons, each given this activity. The launching intent and the activity itself are stored in
 * fields before any listener is attached.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.valteno.toys.singsongloo.R;

public class LoginActivity extends NbbBaseActivity {
	LoginActivity loginInstance = null;
	Intent launchIntent = null;
	
	  @Override
	    protected void onCreate(Bundle savedInstanceState) {
			
	    	  super.onCreate(savedInstanceState);
	    	  // Must precede setContentView, which Android requires for window features.
	    	  this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	  loginInstance = this;
	    	  
	    	  setContentView(R.layout.login);

	    	       launchIntent = getIntent();
	    	  
	    	  Button cancel = (Button)findViewById(R.id.login_cancel);
	    	  
	    	  cancel.setOnClickListener(new LoginResultClickListener(this));
	                 
	          findViewById(R.id.back_button).setOnClickListener(new LoginCloseClickListener(this));
	          
	          Button actionButton = (Button)findViewById(R.id.login);
	          actionButton.setOnClickListener(new LoginSubmitClickListener(this));
	          
	  }

}
