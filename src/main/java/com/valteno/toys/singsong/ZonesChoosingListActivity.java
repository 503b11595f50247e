/*
 * Screen for choosing a zone from a list fetched from the server. loadZones shows a progress
 * dialog and runs ZonesLoadTask on a new thread with a page size, and ZonesLoadHandler receives
 * the result. onCreate asks for 10 zones, while reloadZones asks with -1. fetchZones fills a
 * Message for a handler: it turns the server's JSON array into a Bundle of per-zone bundles keyed
 * by index and sets a what code. The list footer and the refresh button each have their own
 * listener.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.valteno.toys.adapter.MyZoneAdapter;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZonesChoosingListActivity extends NbbBaseActivity {
	
	ZonesChoosingListActivity activity = null;
	
	/**
	 * Raw list of zone rows, shared with zoneAdapter, which is built on it in onCreate.
	 */
	ArrayList zones = new ArrayList();
	
	MyZoneAdapter zoneAdapter = null;
	
	ListView zoneList = null;
	
	View footerView = null;
	
	/**
	 * Sets what to 1 when the array parses, 0 when parsing throws, and 2 when the server answers
	 * "0". For example, an array of two objects gives bundles under "0" and "1", each holding
	 * name, createTime, id, description and imageUrl.
	 */
	static void fetchZones(Message loadZonesMsg) {
		SingSongMainActivity.instance.refresh();
		String jsonString = ServerApi.getWorldList();
		
		// Only a reply that starts with "[" is parsed as an array; a null reply skips both
		// branches.
		if(jsonString != null && jsonString.startsWith("[")) {
			try {
				Bundle zonesParcel = new Bundle();
				JSONArray json = new JSONArray(jsonString);
				int zoneCount = json.length();
				for(int i=0; i<zoneCount; i++) {
					JSONObject zoneInfo = json.getJSONObject(i);
					
					Bundle zoneParcel = new Bundle();
					// getString throws when a key is missing, so one incomplete zone makes the
					// whole load report code 0.
					zoneParcel.putString("name", zoneInfo.getString("name"));
					zoneParcel.putString("createTime", zoneInfo.getString("createTime"));
					zoneParcel.putString("id", zoneInfo.getString("id"));
					zoneParcel.putString("description", zoneInfo.getString("description"));
					zoneParcel.putString("imageUrl", zoneInfo.getString("imageUrl"));
					zonesParcel.putBundle("" + i, zoneParcel);
				}
				
				loadZonesMsg.setData(zonesParcel);
				if(loadZonesMsg != null) {
					loadZonesMsg.what = 1;
				}
				if(loadZonesMsg != null) {
					loadZonesMsg.what = 1;
				}
				return;
			} catch (Exception e) {
				if(loadZonesMsg != null) {
					loadZonesMsg.what = 0;
					e.printStackTrace();
				}
			}
		} else if(jsonString != null && jsonString.equals("0")) {
			loadZonesMsg.what = 2;
		}
	}
	
	/**
	 * Returns the intent that started this screen with RESULT_OK, then closes the screen.
	 */
	static void finishWithResult(ZonesChoosingListActivity activity) {
		Intent intent = activity.getIntent();
		activity.activity.setResult(RESULT_OK, intent);
		activity.activity.finish();
	}
	
	static void reloadZones(ZonesChoosingListActivity activity) {
		// Passes -1 as the page size, instead of the 10 that onCreate uses.
		activity.loadZones(-1);
	}
	
	public final void loadZones(final int zonesPerPage) {
		final ProgressDialog progressDialog = new ProgressDialog(activity, R.style.LodingDialog);
		progressDialog.show();
		// setContentView follows show, so the custom layout replaces the dialog's default one.
		progressDialog.setContentView(R.layout.nbb_progress_dialog);
		progressDialog.setOnKeyListener(new ZonesDialogKeyListener(this, progressDialog));
		
		ZonesLoadHandler loadZonesHandler = new ZonesLoadHandler(this, progressDialog);
		
		new Thread(new ZonesLoadTask(this, loadZonesHandler, zonesPerPage)).start();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		activity = this;
		
		setContentView(R.layout.zone_choosing_list);
		
		TextView titleView = (TextView) this.findViewById(R.id.title_bar);
		titleView.setText(this.getText(R.string.title_in_zones_choosing));
		
		LayoutInflater layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is inflated once and kept in a field; its click listener gets this activity.
		footerView = layoutInflater.inflate(R.layout.listfooter, null, false);
		footerView.setOnClickListener(new ZonesFooterClickListener(this));
		
		zoneAdapter = new MyZoneAdapter(activity, zones);
		
		View backButton = this.findViewById(R.id.back_button);
		backButton.setOnClickListener(new ZonesBackClickListener(this));
		
		/******************************************************************************************************************
		 * Bind adapter
		 *****************************************************************************************************************/
		zoneList = (ListView) this.findViewById(R.id.zone_list);
		
		try {
			// Added only when the list has no footer yet, and before setAdapter below, as older
			// ListView versions need.
			int footerViewCount = zoneList.getFooterViewsCount();
			
			if(footerViewCount <= 0) zoneList.addFooterView(footerView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
	    zoneList.setAdapter(zoneAdapter);
	    zoneAdapter.notifyDataSetChanged();
	    zoneList.invalidate();
	    
	    /******************************************************************************************************************
	     * Refresh button operation
	     ******************************************************************************************************************/
	    View refreshButton = this.findViewById(R.id.refresh_button);
	    refreshButton.setOnClickListener(new ZonesRefreshClickListener(this));
	    
	    // The first load asks for 10 zones, once the adapter and footer are bound.
	    final int preloadedZoneTotal = 10;
		loadZones(preloadedZoneTotal);
	}
}
