/*
 * Loads donation details from the server for a list screen. onCreate shows a progress dialog and
 * starts DonateInfoLoadRunnable on a new thread with a DonateInfoLoadHandler that holds the
 * dialog. loadDonateInfo is the network step: it stores the raw "donateways" and "donate" strings
 * in fields for the handler and reports the outcome through msg.what.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.valteno.toys.adapter.DonateWayAdapter;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class DonateInfoActivity extends NbbBaseActivity {

	Activity activity;
	
	ListView listView=null;
	DonateWayAdapter adapter=null;
	ArrayList items = new ArrayList(); 
	
	String donateWays = null;
	String donateInfo = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
        activity = this;

        setContentView(R.layout.donate_info);
        

        findViewById(R.id.back_button).setOnClickListener(new DonateInfoCloseListener(this));
        
        listView=(ListView)findViewById(R.id.item_list);
        
        final ProgressDialog dialog = new ProgressDialog(activity, R.style.LodingDialog);
		dialog.show();
		dialog.setContentView(R.layout.nbb_progress_dialog);
		dialog.setOnKeyListener(new DonateInfoDialogKeyListener(this, dialog));
		Thread ts_check = new Thread(new DonateInfoLoadRunnable(this, new DonateInfoLoadHandler(this, dialog)));
		ts_check.start();

    }
    
    /**
     * what starts at -1, so a null response, one not starting with "{", one of 4 characters or
     * fewer, a code other than "OK", or an exception caught by the empty catch all report -1.
     */
    protected final void loadDonateInfo(Message msg) {      	       
    	    	
        String response = ServerApi.getDonateInfo();

        msg.what = -1;
        
    	if (response != null && response.startsWith("{") && response.length() > 4) {
    		try {
    			JSONObject jsonResult = new JSONObject(response);
        		
	        	String code = jsonResult.getString("code");
	        	if ("OK".equals(code)) {
	        		msg.what = 1;
       			
	        		// Both values are kept as raw strings; turning them into list rows is left to
	        		// the code that reads these fields.
	        		donateWays = jsonResult.getString("donateways");
        			donateInfo = jsonResult.getString("donate");			        					 
	        	}  			          

    		} catch (Exception e) {
    		}
    	   
    	}
    }
}
