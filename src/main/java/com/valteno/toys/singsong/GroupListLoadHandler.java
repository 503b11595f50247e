package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.valteno.toys.adapter.GroupInfoAdapter;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a group-list JSON reply into row maps; when refresh is true it replaces the list and
 * rebinds, otherwise it adds rows to the current list.
 */
final class GroupListLoadHandler extends Handler{
	GroupListLoadHandler(final GroupListView groupListView,
			             final ProgressDialog progressDialog,
			             final boolean refresh){
		this.groupListView = groupListView;
		this.progressDialog = progressDialog;
		this.refresh = refresh;
	}
	public final void handleMessage(Message msg){
		// Dismissed before parsing so the dialog closes on any reply, including null or malformed
		// ones.
		this.progressDialog.dismiss();		
		String value = msg.getData().getString("ret");
		// Replies not starting with "{" skip parsing, but onRefreshComplete still runs.
		if ((value != null) && value.startsWith("{")){
			try{
				JSONObject object = new JSONObject(value);
				String code = object.getString("code");
				String message = object.getString("msg");
				// Any code other than "OK" shows the server message as a long toast and changes
				// nothing.
				if ("OK".equals(code)){
					Toast.makeText(this.groupListView.self, 
							       message, 
							       Toast.LENGTH_SHORT).show();
					
					String data = object.getString("data");
					JSONArray array = new JSONArray(data);
					// A refresh makes a new adapter and its groups list; the else branch adds rows
					// to the list already shown.
					if (this.refresh || this.groupListView.groupAdapter == null){
						this.groupListView.groupAdapter = new GroupInfoAdapter(this.groupListView.self);
						this.groupListView.groups = this.groupListView.groupAdapter.getGroups();
					}
					List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					for (int i = 0; i < array.length(); i++){
						HashMap<String, Object> entry =
							new HashMap<String, Object>();
						// Each of these keys is required; if one is missing getString throws and
						// the whole page is dropped, since the exception is caught outside the
						// loop.
						JSONObject group = array.getJSONObject(i);
						entry.put("id", group.getString("id"));
						entry.put("name", group.getString("name"));
						entry.put("desc", group.getString("desc"));
						entry.put("imageUrl", group.getString("imageUrl"));
						entry.put("createBy", group.getString("createBy"));
						entry.put("createByName", group.getString("createByName"));
						entry.put("level", group.getString("level"));
						entry.put("memberCount", group.getString("memberCount"));
						String createTime = group.getString("createTime");
						// createTime is read as seconds since the epoch; for example "1400000000"
						// becomes 1400000000000 ms. If it is not a number or formatting fails, the
						// raw string is stored instead.
						try{
							Date date = new Date(Long.parseLong(createTime) * 1000);
							DateFormatter formatter = 
								new DateFormatter("## HH:mm", "yy-MM-dd HH:mm:ss");
							createTime = formatter.format(date);
						}catch(Exception e){
						}
						entry.put("createTime", createTime);
						list.add(entry);
					}//end for i
					// An empty page leaves the list and adapter as they are.
					if (list.size() > 0){
						if (this.refresh){
							//reset all the entries first
							this.groupListView.groups.clear();
							//then add the latest entries
							for (int i = 0; i < list.size(); i++){
								this.groupListView.groups.add(list.get(i));
							}
							//add the footer first.
							try{
								// The footer is added only once, so repeated refreshes do not
								// stack footers.
								if (this.groupListView.groupList.getFooterViewsCount() <= 0){
									LayoutInflater inflater = 
										(LayoutInflater)this.groupListView.self.
									   getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
									View view = inflater.inflate(R.layout.listfooter, null, false);
									this.groupListView.groupList.addFooterView(view);
									// Tapping the footer loads the next page.
									view.setOnClickListener(new GroupListFooterClickListener(this));
								}
							}catch(Exception e){
								e.printStackTrace();
							}
							// Bound after the footer is added, so the footer appears with the
							// rows.
							this.groupListView.groupList.setAdapter(this.groupListView.groupAdapter);							
						}else{
							for (int i = 0; i < list.size(); i++){
								this.groupListView.groups.add(list.get(i));
							}
							this.groupListView.groupAdapter.notifyDataSetChanged();
						}
					}
				}else{
					Toast.makeText(this.groupListView.self, 
							message, 
							Toast.LENGTH_LONG).show();
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		// Always called, so the pull-to-refresh indicator stops whether or not parsing worked.
		this.groupListView.groupList.onRefreshComplete();
	}
	final GroupListView groupListView;
	private final ProgressDialog progressDialog;
	private final boolean refresh; 
}
