/*
 * Shows the login layout only; no listeners are attached in this activity.
 */
package com.valteno.toys.singsong;

import android.os.Bundle;

import com.valteno.toys.singsongloo.R;

public class Login extends NbbBaseActivity {
	Login loginInstance = null;
	
	  @Override
	    public void onCreate(Bundle savedInstanceState) {
			
	    	  super.onCreate(savedInstanceState);
	    	  setContentView(R.layout.login);
	          
	  }

}
