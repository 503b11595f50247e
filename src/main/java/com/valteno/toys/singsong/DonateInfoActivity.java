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

/**
 * Shows the donation options fetched from the server.
 */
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
        

        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {  	
        		finish();

        	}});
        
        listView=(ListView)findViewById(R.id.item_list);
        
        final ProgressDialog dialog = new ProgressDialog(activity, R.style.LodingDialog);
		dialog.show();
		dialog.setContentView(R.layout.nbb_progress_dialog);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				dialog.dismiss();
				return true;
			}
		});
		
		final Handler apiHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (dialog!=null) {
					dialog.dismiss();
				}
				
				if (msg.what > 0) {
			        // The adapter is built from items, which nothing here fills; the parsed
			        // strings are only kept in donateWays and donateInfo.
			        adapter = new DonateWayAdapter(activity, items);
			        
			        listView.setAdapter(adapter);
				}
				
			}
		};
		Thread ts_check = new Thread(new Runnable() {

			public void run(){						
		        try {
		        	Message msg = apiHandler.obtainMessage();
		        	loadDonateInfo(msg);
		        	msg.sendToTarget();
		        } catch (Exception e) {
		        	// On any exception a message with what = -1 is sent, so the spinner is still
		        	// dismissed.
		        	apiHandler.obtainMessage(-1).sendToTarget();
		        }
				
			}});
		ts_check.start();

    }
    
    /**
     * Starts from -1 and only switches to 1 when the reply is a JSON object whose code is "OK";
     * parse errors keep it at -1.
     */
    protected final void loadDonateInfo(Message msg) {      	       
    	    	
        String response = ServerApi.getDonateInfo();

        msg.what = -1;
        
    	// Replies of four characters or fewer are ignored, whatever they hold.
    	if (response != null && response.startsWith("{") && response.length() > 4) {
    		try {
    			JSONObject jsonResult = new JSONObject(response);
        		
	        	String code = jsonResult.getString("code");
	        	if ("OK".equals(code)) {
	        		msg.what = 1;
       			
	        		donateWays = jsonResult.getString("donateways");
        			donateInfo = jsonResult.getString("donate");			        					 
	        	}  			          

    		} catch (Exception e) {
    		}
    	   
    	}
    }
}
