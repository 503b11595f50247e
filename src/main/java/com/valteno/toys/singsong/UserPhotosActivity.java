/*
 * Shows a grid of a user's photos and, when the signed-in user owns the album, lets them upload
 * and delete photos. onCreate reads the album's user from the intent and compares it with the
 * "userId" saved in "loginUser" preferences. That check decides whether the upload button and the
 * delete menu appear. Loading, upload and delete each run on their own thread with a handler that
 * gets this activity. The photos list holds one HashMap per photo, read by "fileUrl" and "id".
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.valteno.toys.adapter.PhotoGridAdapter;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.crop.ImageLoader;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class UserPhotosActivity extends NbbBaseActivity{
	UserPhotosActivity activity = null;
	int userId;
	Intent intent = null;
	private String nickName = null;
	ImageLoader cropper = null;
	GridView photoGrid = null;
	/**
	 * Each entry is a HashMap; openPhoto reads its "fileUrl" and delete reads its "id", and both
	 * index it by grid position.
	 */
	ArrayList photos = new ArrayList();
	PhotoGridAdapter photoAdapter = null;
	/**
	 * Holds the raw reply from the last photo-list fetch; handlePhotoResponse only checks its
	 * form, so the stored text is what later code can read.
	 */
	String lastResponse = null;
	
	final void loadPhotos() {
		photoGrid = (GridView) findViewById(R.id.gvPhotos);
		photoGrid.setOnItemClickListener(new UserPhotosItemClickListener(this));
		int uid = activity.getSharedPreferences("loginUser", MODE_PRIVATE).getInt("userId", -1);
		// The delete menu needs a signed-in id above 0 that equals the album's id: a guest (-1) or
		// another user sees no menu.
		if(uid>0&&uid==userId){
			photoGrid.setOnCreateContextMenuListener(new PhotoContextMenuListener(this));
		}
		// show() comes before setContentView so the custom layout replaces the one the dialog
		// builds on first show.
		ProgressDialog progressDialog = new ProgressDialog(activity, R.style.LodingDialog);
		progressDialog.show();
	        progressDialog.setContentView(R.layout.nbb_progress_dialog);
		progressDialog.setOnKeyListener(new PhotoKeyListener(this,progressDialog));
		PhotoFetchHandler loadDataResultHandler = new PhotoFetchHandler(this, progressDialog);
		// PhotoFetchTask gets both this activity and the handler that owns the dialog.
		Thread mythread = new Thread(new PhotoFetchTask(this, loadDataResultHandler));
		mythread.start();
	}

	/**
	 * Opens the photo at the given grid position.
	 */
	void openPhoto(int position) {
		// A photo with no "fileUrl" sends an empty url instead of throwing on toString.
		String url = ((HashMap) photos.get(position)).get("fileUrl") != null
				? ((HashMap) photos.get(position)).get("fileUrl").toString() : "";
		Intent photoIntent = new Intent(activity, PhotoItemView.class);
		photoIntent.putExtra("url", url);
		startActivity(photoIntent);
	}

	protected final void handlePhotoResponse(Message myMessage, int p){
	    // p is passed through to the server call as the page; the reply is kept in lastResponse.
	    lastResponse = ServerApi.getUserPhotoList(p);

	    // what codes: a reply starting with "[" gives 1, exactly "0" gives 2, and anything else,
	    // null included, leaves what unchanged. Example: "[{...}]" gives 1, "0" gives 2, "-1"
	    // changes nothing.
	    if (lastResponse != null && lastResponse.startsWith("[")) {
			try {
				if (lastResponse != null&&!lastResponse.equals("-1")&&lastResponse.startsWith("[")) {
					myMessage.what = 1;
					
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (myMessage != null) {
					myMessage.what = -1;
				}
			}
		} else {
			if ("0".equals(lastResponse)) {
				myMessage.what = 2;
			}
		}
	}
	private void uploadPhoto(Bitmap bitmap){
	    // Uploads only with a signed-in user id above 0; otherwise a short toast is shown and
	    // nothing is saved.
	    if (UserManager.getUserId(activity) > 0) {
	    		// The bitmap is saved to SingSongMainActivity.photoPath before the upload thread
	    		// starts, so it is written by the time UploadTask runs.
	    		cropper.saveBitmap(SingSongMainActivity.photoPath, bitmap);
		        ProgressDialog dialog = new ProgressDialog(activity);
		        dialog.setTitle(R.string.title_upload_photo);
		        dialog.setMessage(activity.getString(R.string.msg_upload_photo));
		        dialog.setCancelable(true);
		        dialog.setIndeterminate(false);
		        dialog.show();
			    UserPhotosUploadResultHandler myHandler = new UserPhotosUploadResultHandler(this, dialog);
			    // UploadTask gets this activity and the handler, which holds the progress dialog
			    // shown above.
			    Thread myThread = new Thread(new UploadTask(this, myHandler));
			    myThread.start();
	        }else{
	        	Toast.makeText(activity, R.string.has_not_login, Toast.LENGTH_SHORT).show();
	        }
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    Log.v("REQCODE", ""+requestCode);
	    // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
	    if (resultCode == Activity.RESULT_OK) {
		switch (requestCode) {
		    // Case 1 reads the bitmap from the cropper and uploads it when one is returned.
		    case 1:
			Bitmap bitmap = cropper.getBitmap();
			    if (bitmap != null) {
			        uploadPhoto(bitmap);
			    }
			break;
		case 2:
		    // Case 2 uploads the "data" bitmap from the result extras. It then deletes the file at
		    // the cropper's photoUri, whether or not extras were present.
		    Bundle extras = data.getExtras();
		    if (extras != null) {
		    	uploadPhoto((Bitmap) extras.getParcelable("data"));
		    }
		    File f = new File(cropper.photoUri.getPath());
		    if (f.exists()) {
		    	f.delete();
		    }
		    break;
		case 3:
		    // Case 3 points the cropper at the returned URI before reading its bitmap, so
		    // getBitmap reads the picked image.
		    Uri fileUri1 = data.getData();
		    cropper.photoUri = fileUri1;
		    String imgPath1 = fileUri1.getPath();
		    Bitmap bitmap1 = cropper.getBitmap();
			    if (bitmap1 != null) {
			        uploadPhoto(bitmap1);
			    }
			break;
		}
	    }
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int id = item.getItemId();
		// Choices other than 99 are looked at, but only id 2 starts a delete; 99 and any other id
		// do nothing here.
		if (id != 99) {
			if (id == 2) {
			    if (menuInfo != null) {
				PhotoDeleteHandler returnResult =  new PhotoDeleteHandler(this, menuInfo);
				// Uses the menu position directly as the photos index, with no offset. The "id"
				// value must parse as an int or this throws.
				int toDelPhotoId = Integer.parseInt(((HashMap)photos.get(menuInfo.position)).get("id").toString());
				Thread myThread = new Thread(new PhotoDeleteTask(this, returnResult,toDelPhotoId));
				myThread.start();
			    }
			}
		}
		return super.onContextItemSelected(item);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_photo_list);
		((TextView) findViewById(R.id.title_bar)).setText(getText(R.string.title_user_album));
		// activity is set before the intent and preferences are read through it.
		activity = this;
		intent = activity.getIntent();
	        userId = intent.getIntExtra("userId", -1);
	        nickName = intent.getStringExtra("nickName");
	        TextView t = (TextView)findViewById(R.id.title_bar);
	        // Only a non-empty nickname replaces the plain album title set above.
	        if(nickName!=null&&!nickName.equals("")){
	        t.setText(new StringBuilder().append(nickName).append(getString(R.string.title_user_album2)).toString());
	        }
	        int uid = activity.getSharedPreferences("loginUser", MODE_PRIVATE).getInt("userId", -1);

	        // Same owner rule as in loadPhotos: the upload button shows only when the saved
	        // signed-in id is above 0 and equals the album's id.
	        if(uid>0&&uid==userId){
	        	findViewById(R.id.btn_photo_upload).setVisibility(View.VISIBLE);
		}else{
		 findViewById(R.id.btn_photo_upload).setVisibility(View.GONE);
		}
		findViewById(R.id.back_button).setOnClickListener(new PhotoBackClick(this));
		findViewById(R.id.btn_photo_upload).setOnClickListener(new PhotoUploadClick(this));
		this.findViewById(R.id.refresh_button).setOnClickListener(new UserPhotosReloadClickListener(this));
		// Loading runs last, after the title, buttons and listeners are set.
		loadPhotos();
	}
}
