/*
 * Shows a RefreshListView whose request and title depend on the "fromWhere" extra, with 0, 1 and 2
 * picking different ServerApi calls. loadConsumeList shows a progress dialog and starts a
 * MyConsumeLoadRunnable thread. fetchHistory runs the request chosen by sourceType and puts the
 * reply's code and msg into the Message. MyConsumeLoadHandler handles that Message together with
 * the isRefresh flag and the dialog. userId falls back to the saved login user when the intent
 * carries none.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valteno.android.widget.RefreshListView;
import com.valteno.toys.adapter.ConsumeRecordAdapter;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyConsumeListActivity extends NbbBaseActivity {

	public Activity hostActivity = null;

	int pageIndex = 1;
	
	int userId = -1;
	int loginUserId = -1;
	String session="";
	
	 RefreshListView itemList = null;
	 
	 ConsumeRecordAdapter consumeAdapter = null;
	 
	 ArrayList items = new ArrayList();
	 
	 View footerView = null;
	 
	 /**
	  * Holds the latest raw reply and is overwritten by each fetchHistory call.
	  */
	 String responseJson = null;
	 
	 /**
	  * 0, 1 or 2 selects both the request and the title. With any other value, fetchHistory sends
	  * nothing and re-parses the previous responseJson.
	  */
	 int sourceType = 0;
	 
	 private String itemCode = null;
	 private String jokeId = null;

	 /**
	  * Reloads as a non-refresh load for the current userId.
	  */
	 static void refreshList(MyConsumeListActivity activity) {
		 activity.loadConsumeList(false, activity.userId);
	 }

	 protected final void fetchHistory( Message msg) {
		 
		 if (sourceType == 0) {
			 
			responseJson = ServerApi.getTranslationList();

		} else if ( sourceType == 1 ){
			
			responseJson = ServerApi.getJokeByMode(jokeId, itemCode);
			
		}else if ( sourceType == 2 ){
			
			responseJson = ServerApi.getGiftList();
			
		} 
		 
			// Only a body starting with "{" is parsed. Null, other text, or a reply lacking "code"
			// or "msg" ends with what = 0.
			if (responseJson != null && responseJson.startsWith("{")) {
				try {
					
					JSONObject json = new JSONObject(responseJson);
					
					String retCode = json.getString("code");
					
					String retMsg = json.getString("msg");
					
					Bundle bundle = new Bundle();
					bundle.putString("retcode", retCode);
					bundle.putString("retmsg", retMsg);
					
					msg.setData(bundle);
					// The return below skips the what = 0 fallback.
					msg.what = 1;
	
					return;
				} catch (Exception e) {
				}
			}
			msg.what = 0;
		
	}
	   
    
  public final void loadConsumeList(final boolean isRefresh, final int userId) {
	  
	  // Built on hostActivity, so onCreate must have assigned it first.
	  final ProgressDialog mProgressDialog = new ProgressDialog(hostActivity,R.style.LodingDialog);
	  mProgressDialog.show();
	  mProgressDialog.setContentView(R.layout.nbb_progress_dialog);
	  
	  mProgressDialog.setOnKeyListener(new MyConsumeCancelKeyListener(this, mProgressDialog));
	  
		// 请求消息
		MyConsumeLoadHandler handler = new MyConsumeLoadHandler(this, isRefresh, mProgressDialog);
		Thread thread = new Thread(new MyConsumeLoadRunnable(this,handler,isRefresh, userId ));
		thread.start();

}
    	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 
    	this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        this.hostActivity = this;
   
        setContentView(R.layout.my_consume_list);
        
        LayoutInflater inflater = (LayoutInflater)hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.listfooter, null, false);
        footerView.setOnClickListener(new MyConsumeFooterClickListener(this));
        
        Intent intent = this.getIntent();
        // -1 means the intent carried no user id; it is replaced by the saved login id below.
        this.userId = intent.getIntExtra("userId", -1);
        
        sourceType = intent.getIntExtra("fromWhere", 0);
        
        itemCode = intent.getStringExtra("itemCode");
        jokeId = intent.getStringExtra("jokeId");
       
        TextView title = (TextView) findViewById(R.id.title_bar);

        // This title is the default for source 0; sources 1 and 2 overwrite it.
        title.setText(this.getString(R.string.button_for_tools_consuming_history));

        if (sourceType == 1) {

            title.setText(this.getString(R.string.used_tools_people));

        } else if (sourceType == 2) {

            title.setText(this.getString(R.string.the_present_to_me));

        }
        
        SharedPreferences sp = MyConsumeListActivity.this.hostActivity.getSharedPreferences("loginUser",Context.MODE_PRIVATE);
		 
	    this.loginUserId = sp.getInt("userId", -1);
		this.session = sp.getString("session", "");

        // With no extra, userId becomes loginUserId, which is itself -1 when nothing was saved.
        if(this.userId == -1){
        	this.userId = this.loginUserId;
        }
        
        this.findViewById(R.id.back_button).setOnClickListener(new MyConsumeCloseClickListener(this));
       
        this.itemList = (RefreshListView)this.findViewById(R.id.item_list);
        
        itemList.setOnRefreshListener(new MyConsumeRefreshListener(this));
        
        itemList.setOnItemClickListener(new MyConsumeItemClickListener(this));
        
        // The first load is made with isRefresh set to true.
        this.loadConsumeList(true, userId);
        
    }

}
