/*
 * Lists the user's message contacts from the server, with refresh, footer, radio-group, item and
 * context-menu handling. loadContacts shows a progress dialog and starts a
 * MessageContactLoadRunnable thread. fetchContacts performs the request for a given Message,
 * packing each JSON contact into a Bundle and setting a result code. MessageContactLoadHandler,
 * which also gets the dialog, handles that Message. folderType is forwarded on every request, and
 * contacts is the list the adapter shows; the delete action reads userId from its entries.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valteno.toys.adapter.MessageContactAdapter;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageContactListViewActivity extends NbbBaseActivity {
	MessageContactListViewActivity contactActivity = null;
	/**
	 * Shared with the adapter; onContextItemSelected reads its entries as HashMaps with a "userId"
	 * key.
	 */
	ArrayList contacts = new ArrayList();
	MessageContactAdapter contactAdapter = null;
	ListView contactList = null;
	View footerView = null;
	int pendingSelection = -1;
	String deviceId = null;
	/**
	 * When its trimmed length is over one character, onCreate appends it to a title prefix string.
	 */
	String threadTitle = null;
	/**
	 * Forwarded as the folder argument of every contact-list request; it starts at 1.
	 */
	int folderType = 1;

	static int TYPE_ALL = 0;
	
	/**
	 * Menu item ids compared in onContextItemSelected; only ACTION_DELETE (1) starts a request
	 * there.
	 */
	static int ACTION_DELETE = 1;
	static int ACTION_BLOCK = 2;

	/**
	 * Returns RESULT_OK with the incoming intent unchanged.
	 */
	static void finishWithResult(MessageContactListViewActivity activity) {
		Intent intent = activity.getIntent();
		// contactActivity is assigned in onCreate, so this only works after the activity has been
		// created.
		activity.contactActivity.setResult(Activity.RESULT_OK, intent);
		activity.contactActivity.finish();
	}

	/**
	 * Requests the contact list and stores it in the message data, one bundle per contact.
	 */
	static void fetchContacts(MessageContactListViewActivity activity, Message message, int size) {
		// size and folderType are forwarded unchanged to the server call.
		String response = ServerApi.getMessageBuddyList(SingSongMainActivity.instance.getSession(), size, activity.folderType);
		// Only a body starting with "[" is parsed, and the literal "0" gives what = 2. Any other
		// body, null included, leaves what as the caller set it.
		if (response != null && response.startsWith("[")) {
			try {
				Bundle bundle = new Bundle();
				JSONArray array = new JSONArray(response);
				int length = array.length();
				// Contacts are stored under the keys "0", "1", "2" and so on, in array order.
				for (int index = 0; index < length; index++) {
					JSONObject json = array.getJSONObject(index);
					String userName = json.getString("userName");
					String userSex = json.getString("userSex");
					// getString and getInt throw on a missing key, so one incomplete contact sets
					// what to 0 for the whole list.
					String total = json.getString("total");
					String nickName = json.getString("nickName");
					String remarkName = json.getString("remarkName");
					String unread = json.getString("unread");
					String userId = json.getString("userId");
					String userIcon = json.getString("userIcon");
					String latest = json.getString("latest");
					String content = json.getString("content");
					int vip = json.getInt("vip");
					int payed = json.getInt("payed");
					int world = json.getInt("world");
					// latest is multiplied by 1000 for Date, so 1700000000 becomes 1700000000000
					// ms. A non-numeric value throws and also ends with what = 0.
					Date date = new Date(Long.parseLong(latest) * 1000L);
					// The formatted text is stored under "latest" in place of the raw number.
					String latestText = new DateFormatter("## HH:mm", "yy-MM-dd HH:mm:ss").format(date);
					Bundle contact = new Bundle();
					contact.putString("userName", userName);
					contact.putString("userSex", userSex);
					contact.putString("total", total);
					contact.putString("nickName", nickName);
					contact.putString("remarkName", remarkName);
					contact.putString("unread", unread);
					contact.putString("userId", userId);
					contact.putString("userIcon", userIcon);
					contact.putString("latest", latestText);
					contact.putString("content", content);
					contact.putInt("vip", vip);
					contact.putInt("payed", payed);
					contact.putInt("world", world);
					bundle.putBundle("" + index, contact);
				}
				message.setData(bundle);
				if (message != null) {
					message.what = 1;
				}
				return;
			} catch (Exception e) {
				if (message != null) {
					message.what = 0;
					e.printStackTrace();
				}
			}
		} else if (response != null && response.equals("0")) {
			message.what = 2;
		}
	}

	static void reloadAll(MessageContactListViewActivity activity) {
		// Reloads with a size of -1, where the other callers ask for 10.
		activity.loadContacts(-1);
	}
    
  /**
   * The dialog is built on contactActivity, so onCreate must have set it. Both the key listener
   * and the load handler receive the dialog.
   */
  public final void loadContacts(final int size) {
	  
	  final ProgressDialog mProgressDialog = new ProgressDialog(contactActivity,R.style.LodingDialog);
	  mProgressDialog.show();
	  mProgressDialog.setContentView(R.layout.nbb_progress_dialog);
	  
	  mProgressDialog.setOnKeyListener(new MessageContactCancelKeyListener(this, mProgressDialog));
	  
		// 请求消息
		MessageContactLoadHandler handler = new MessageContactLoadHandler(this, mProgressDialog);
		// Each call starts its own thread, so overlapping calls run in parallel.
		Thread thread = new Thread(new MessageContactLoadRunnable(this,handler,size ));
		thread.start();

}
	   
    
    @Override
	public boolean onContextItemSelected(MenuItem item) {
    	AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    
    if( item.getItemId() == ACTION_BLOCK ) {
    }else if( item.getItemId() == ACTION_DELETE ) {
    	
    	// The saved user id defaults to -1 when absent, and the delete request still runs with
    	// that value.
    	SharedPreferences sp = contactActivity.getSharedPreferences("loginUser",Context.MODE_PRIVATE);
    	 
    	 int userId = -1;
    	if(sp != null){
    		
    	    userId = sp.getInt("userId", -1);
    		
    	} 
    	
    	MessageContactDeleteHandler handler = new MessageContactDeleteHandler(this, info);
		// info.position indexes contacts directly. The entry's userId is parsed as an int, so a
		// non-numeric value throws before the thread starts.
		Thread thread = new Thread(new MessageContactDeleteRunnable(this,handler,userId , Integer.parseInt(((HashMap) MessageContactListViewActivity.this.contacts.get(info.position)).get("userId").toString())));
		thread.start();
    	
    }

        // The default handling runs for every item, including after a delete has started.
        return super.onContextItemSelected(item);
    }
    
    	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        
        // Must be set before loadContacts and finishWithResult, which both use this field.
        this.contactActivity = this;
        
        setContentView(R.layout.message_contact_thread);
        
        ((TextView)this.findViewById(R.id.title_bar)).setText(this.getText(R.string.title_my_messages));
        
        LayoutInflater inflater = (LayoutInflater)contactActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.listfooter, null, false);
        footerView.setOnClickListener(new MessageContactReloadClickListener(this));
       
        contactAdapter = new MessageContactAdapter(contactActivity, contacts);
        
     deviceId = this.getIntent().getStringExtra("deviceId");
      
      TextView msgTitle = (TextView)this.findViewById(R.id.title_bar);
      // For example, " ab " trims to "ab" with length 2 and is shown, while "a" is not.
      if(this.threadTitle != null && this.threadTitle.trim().length() > 1){
    	  msgTitle.setText(this.getString(R.string.message_for_signle_thread_title_start)+this.threadTitle);
      }
      
      findViewById(R.id.back_button).setOnClickListener(new MessageContactBackClickListener(this));
      
      // The unread button starts checked, and both buttons hide their default indicator behind a
      // transparent drawable.
      RadioButton rBtn1 = (RadioButton) findViewById(R.id.rBtnUnreadMsg);
      rBtn1.setButtonDrawable(android.R.color.transparent);
      rBtn1.setChecked(true);
      RadioButton rBtn2 = (RadioButton) findViewById(R.id.rBtnAllMsg);
      rBtn2.setButtonDrawable(android.R.color.transparent);
      RadioGroup navMsg = (RadioGroup) findViewById(R.id.radioGPNavMsg);
      navMsg.setOnCheckedChangeListener(new MessageContactFilterCheckListener(this));
      
      contactList = (ListView)findViewById(R.id.message_list);
       try {
		// The footer is added only once and before setAdapter, the order older Android list views
		// require.
		if ( contactList.getFooterViewsCount() <= 0 )
		   contactList.addFooterView(footerView);
	} catch (Exception e) {
		e.printStackTrace();
	}

       contactList.setAdapter(contactAdapter);
         
         contactAdapter.notifyDataSetChanged();
         contactList.invalidate();
	
		findViewById(R.id.refresh_button).setOnClickListener(new MessageContactRefreshClickListener(this));

		contactList.setOnItemClickListener(new MessageContactItemClickListener(this));    

         try {
        	 // The first load asks for 10; exceptions thrown while starting it are only logged.
        	 this.loadContacts(10);
		} catch (Exception e) {
			
			Log.v("Exception", e.toString());
		} 
         
         // The context menu built here supplies the item ids that onContextItemSelected compares.
         contactList.setOnCreateContextMenuListener( new MessageContactContextMenuListener(this));
         
    }
    
}
