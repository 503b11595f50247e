/*
 * Runs the avatar change flow for an activity and caches avatar images on disk. showAvatarPicker
 * offers camera or album. onActivityResult passes camera (1) and album (3) results to startCrop,
 * which launches a crop app with request 2. The crop result is saved as a JPEG and uploaded on an
 * UploadTask thread behind a progress dialog. The static helpers derive cache paths from the last
 * segment of an avatar URL, then either decode a cached file directly or start an
 * ImageDownloadTask thread that reports to an ImageDecodeCallback. The static cropInputUri ties
 * together picking, cropping and the later deletion of the crop input.
 */
package com.valteno.toys.crop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.upload.client.FormUploader;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsong.SingSongMainActivity;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DeviceIdHelper;
import com.valteno.toys.util.UserManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class CropHelper {
	
	public CropHelper(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Owning activity; it supplies resources, dialogs, the package manager and
	 * startActivityForResult, so it must be non-null for every instance method.
	 */
	Activity activity = null;
	/**
	 * Image handed to the crop app. It is static, so every instance shares it. Request 1 uses
	 * whatever value is already here, request 3 replaces it with the picked image, and request 2
	 * deletes the file behind it.
	 */
	static Uri cropInputUri;
	
    /**
     * Both size levels decode at full resolution, since inSampleSize 1 means no subsampling.
     * Decoding happens on the calling thread, and a failed decode returns null and leaves the view
     * unchanged.
     */
    public static Bitmap decodeIntoView(ImageView target, String filePath, int sizeLevel/*1 small, 2 big*/) {
  	  Bitmap bmp = null;
  	  if (sizeLevel == 1) {
	    BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inSampleSize = 1;
	    bmp = BitmapFactory.decodeFile(filePath, options);
  	  }
  	  else {
  		  bmp = BitmapFactory.decodeFile(filePath);
  	  }
      if (bmp != null) {
          target.setImageBitmap(bmp);
      }
      return bmp;
    }

    /**
     * A null avatar gives an empty path. The name is the text after the last slash, or the whole
     * string if there is none. Example: a/b/c.png becomes the cache dir plus c.png.avt.
     */
    public static String getAvatarCachePath(String avatar) {
  	  String path = "";
        if (avatar != null) {
      	  String fileName = avatar.substring(avatar.lastIndexOf("/")+1);
      	  path = SingSongMainActivity.appDataDir+SingSongMainActivity.avatarCacheDir+fileName+".avt";
        }
        return path;
    }

    /**
     * Returns an empty path unless the avatar ends in .png. Size level 1 adds _S, so u1.png maps
     * to u1.png_S.avt for small and to u1.png.avt for any other level.
     */
    public static String getSizedAvatarPath(String avatar, int sizeLevel) {
  	  String path = "";
        if (avatar != null && avatar.endsWith(".png")) {
      	  String fileName = "";
      	  if (avatar != null && avatar.endsWith(".png")) {
      		  fileName = avatar.substring(avatar.lastIndexOf("/")+1);
      	  }
      	  path = SingSongMainActivity.appDataDir+SingSongMainActivity.avatarCacheDir+fileName;
      	  if (sizeLevel == 1) {
      		  path += "_S";
      	  }
      	  path += ".avt";
        }
        return path;
    }

    /**
     * A cached .png avatar is decoded on the calling thread. An uncached one is fetched at size 2
     * on a new thread and shown by the callback. The default avatar string is empty, which fails
     * the .png test and selects a placeholder.
     */
    public static void loadUserAvatar(Activity activity, ImageView target, SharedPreferences loginUser) {
  	  String avatar = loginUser.getString("avatar", "");
  	  if (avatar.endsWith(".png")) {
  		  String path = getSizedAvatarPath(avatar, 2);
  		  if (!(new File(path)).exists()) {
        	  ImageDecodeCallback imgHandler = new ImageDecodeCallback(target, path, 2);
      		  new Thread(new ImageDownloadTask(imgHandler, avatar, 2, path)).start();
  		  }
  		  else {
  			  decodeIntoView(target, path, 2);
  		  }
  	  }
  	  else {
  		  Drawable drawable = null;
  		  // A stored sex of "0" picks the female placeholder; a missing value defaults to "1",
  		  // which gives the male one.
  		  if ("0".equals(loginUser.getString("sex", "1"))) {
  			  drawable = activity.getResources().getDrawable(R.drawable.add_user_female);
  		  }
  		  else {
  			  drawable = activity.getResources().getDrawable(R.drawable.add_user_male);
  		  }
        	  
      	  int width = drawable.getIntrinsicWidth();
      	  int height = drawable.getIntrinsicHeight();
      	  // Renders the drawable into a bitmap of its intrinsic size, choosing RGB_565 only for
      	  // opaque drawables so that transparency survives.
      	  Bitmap bitmap = Bitmap.createBitmap(
      			  width, 
      			  height, 
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);
      	  Canvas canvas = new Canvas(bitmap);
      	  drawable.setBounds(0, 0, width, height); 
      	  drawable.draw(canvas); 
      	  
      	  target.setImageBitmap(bitmap);
  	  }
  	  
    }

    /**
     * With needPngShining false or a non-.png avatar, a placeholder is shown. Here sex 1 means
     * male and any other value female, unlike the "0" test in loadUserAvatar.
     */
    public static void loadAvatarImage(String avatar, int sex, ImageView target, boolean needPngShining, int sizeLevel) {
        if (avatar != null && avatar.endsWith(".png") && needPngShining) {
      	  String path = getSizedAvatarPath(avatar, sizeLevel);
      	  
      	  if (!(new File(path)).exists()) {
        	  ImageDecodeCallback imgHandler = new ImageDecodeCallback(target, path, sizeLevel);
        	  new Thread(new ImageDownloadTask(imgHandler, avatar, sizeLevel, path)).start();
      	  }
      	  else {
      		  decodeIntoView(target, path, sizeLevel);
      	  }
        }
        else {
      	  if (sex == 1) {
      		  target.setImageResource(R.drawable.male);
      	  }
      	  else {
      		  target.setImageResource(R.drawable.female);
      	  }
        }
    }
    
    /**
     * Caches under getAvatarCachePath, which has no size suffix and no .png check. The download
     * always asks for size 2 while the decode uses sizeType, and a null path does nothing.
     */
    public static void loadAvatarFromUrl(String path, ImageView target, int sizeType) {
  	  if (path != null) {
  		  String filePath = getAvatarCachePath(path);
  		  if (!(new File(filePath)).exists()) {
  			ImageDecodeCallback messageHandler = new ImageDecodeCallback(target, filePath, sizeType);
  		    new Thread(new ImageDownloadTask(messageHandler, path, 2, filePath)).start();
  		  }
  		  else {
  			  decodeIntoView(target, filePath, sizeType);
  		  }
  	  }
    }

  /**
   * Returns the server callback's result on success, the string FORBIDDEN when the upload info
   * says so, and an empty string for a missing file, an unexpected response or any exception.
   * Every call runs synchronously on the caller's thread.
   */
  final String uploadAvatar() {
    String result = "";
    String imgPath = SingSongMainActivity.appDataDir + SingSongMainActivity.avatarUploadName;
    File imgFile = new File(imgPath);
    if (imgFile.exists()) {
        try {
            String upyunInfoResult = ServerApi.upyunUploadInfo("avatar", DeviceIdHelper.getDeviceId(activity));
            if (upyunInfoResult != null && upyunInfoResult.startsWith("{") ) {
            
                JSONObject json = new JSONObject(upyunInfoResult);
                if ("OK".equals(json.getString("code"))) {
                    String saveKey = json.getString("saveKey");
                    String upPath = FormUploader.upload(json.getString("policy"), json.getString("signature"),
                        json.getString("bucket"), imgPath);
                    // Only an upload path under /avatars is reported to the server, together with
                    // the user's session.
                    if (upPath != null && upPath.startsWith("/avatars")) {
                        return ServerApi.avatarUploadCallback(UserManager.getSession(activity), upPath);
                    }
                }
            }
            else if ("FORBIDDEN".equals(upyunInfoResult)) {
                return upyunInfoResult;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    return result;
  }
    
    private void startCrop() {
  	  ArrayList<ResolveEntry> resolves = new ArrayList<ResolveEntry>();

  	  Intent intent = new Intent("com.android.camera.action.CROP");
  	    
  	  intent.setType("image/*");
  	  
  	  List<ResolveInfo> ris = activity.getPackageManager().queryIntentActivities(intent, 0);
  	  
  	  int num = ris.size();
  	  // With no crop activity installed, the user only sees a toast and nothing is launched.
  	  if (num == 0) {
            Toast.makeText(activity, R.string.no_crop_app, Toast.LENGTH_SHORT).show();
  	  }
  	  else {
  		  // setData alone would clear the type set for the query.
  		  intent.setDataAndType(cropInputUri, "image/*");
  		  // Asks for a 256 by 256 square result returned inline, which is why request 2 reads the
  		  // bitmap from the data extra.
  		  intent.putExtra("outputX", 256);
  		  intent.putExtra("outputY", 256);
  		  intent.putExtra("aspectX", 1);
  		  intent.putExtra("aspectY", 1);
  		  intent.putExtra("scale", true);
  		  intent.putExtra("return-data", true);
  		  
  		  // A single crop app is started directly. Several apps are shown in a chooser, and each
  		  // entry carries its own explicit copy of the intent.
  		  if (num == 1) {
  			  Intent cropIntent = new Intent(intent); 
  			  ResolveInfo ri = ris.get(0); 
  			  cropIntent.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
            activity.startActivityForResult(cropIntent, 2);
  		  }
  		  else {
  			  for (ResolveInfo ri : ris) {
  				  ResolveEntry re = new ResolveEntry();
  				  re.label = activity.getPackageManager().getApplicationLabel(ri.activityInfo.applicationInfo);
  				  re.icon = activity.getPackageManager().getApplicationIcon(ri.activityInfo.applicationInfo);
  				  re.intent = new Intent(intent); 
  				  re.intent.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
  				  resolves.add(re);
  			  }
  			  CropSelectorAdapter adapter = new CropSelectorAdapter(activity.getApplicationContext(), resolves);
  			  AlertDialog.Builder builder = new AlertDialog.Builder(activity); 
  			  builder.setTitle(R.string.complete_crop_using); 
  			  // CropChooseListener gets the same list that the adapter shows, so a clicked index
  			  // refers to the same entry.
  			  builder.setAdapter(adapter, new CropChooseListener(this, resolves));
  			  builder.setOnCancelListener(new CropCancelListener(this));
  			  AlertDialog alert = builder.create(); 
  			  alert.show();
  		  }
  	  }
    
      }

      /**
       * Items are camera then album, so AvatarPickListener receives index 0 for camera and 1 for
       * album.
       */
      public final void showAvatarPicker() {
                  
          String[] items = new String[] {
            activity.getString(R.string.take_use_camera), 
            activity.getString(R.string.select_from_album) };
          ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, 
            android.R.layout.select_dialog_item, items);
          AlertDialog.Builder builder = new AlertDialog.Builder(activity); 
          builder.setTitle(R.string.select_avatar); 
          builder.setAdapter(adapter, new AvatarPickListener(this, activity));
          AlertDialog alert = builder.create(); 
          alert.show();
      }


    
    /**
     * Results other than RESULT_OK are ignored, so a cancelled crop leaves its input file in
     * place.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
  	  if (resultCode == Activity.RESULT_OK) {

        	switch (requestCode) {
	          // Request 1 starts cropping from the cropInputUri already stored, not from the
	          // result intent.
	          case 1: {
	              startCrop();
	              break;
	          }
        	  // Album pick: the chosen image's URI becomes the crop input.
        	  case 3: {
                  cropInputUri = data.getData();	
	              startCrop();
	              break;
	          }  
	          case 2: {
	        	    // Request 2 is the crop result; the cropped bitmap is in the data extra
	        	    // because startCrop asked for return-data.
	        	    Bundle extras = data.getExtras();
	        	    if (extras != null) {
						Bitmap photo = extras.getParcelable("data");
					    
						int userId = UserManager.getUserId(activity);
						// Only a logged-in user, meaning a positive id, gets the file written and
						// uploaded; otherwise a not-logged-in toast appears.
						if (userId > 0) {
						    File img = new File(SingSongMainActivity.appDataDir+SingSongMainActivity.avatarUploadName);
						    try
						    {
						        // Any previous upload file is replaced, then the bitmap is written
						        // as JPEG at quality 80.
						        if(img.exists())
						            img.delete();
						        img.createNewFile();
						        FileOutputStream fOut = null;
						        try{
						            fOut = new FileOutputStream(img);
						        }catch(FileNotFoundException e){
						            e.printStackTrace();
						        }
						        //设置要保存的图片格式
						        photo.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
						        try {
						            fOut.flush();
						        } catch(IOException e){
						            e.printStackTrace();
						        }
						        try {
						            fOut.close();
						        } catch(IOException e){
						            e.printStackTrace();
						        }
						    }catch(IOException e)
						    {
						        e.printStackTrace();
						    }
								ProgressDialog mDialog = new ProgressDialog(activity);
								mDialog.setTitle(R.string.title_upload_avatar);
						        mDialog.setMessage(activity.getString(R.string.msg_upload_avatar));
						        mDialog.setCancelable(true);
						        mDialog.setIndeterminate(false);
						        mDialog.show();
						        
								// The upload runs on its own thread, and the callback receives the
								// progress dialog.
								UploadCallback messageHandler = new UploadCallback(this, mDialog);
								new Thread(new UploadTask(this, messageHandler)).start();
	        	    } 
					else {
	    	              Toast.makeText(activity, R.string.has_not_login, Toast.LENGTH_SHORT).show();
					    }
	        	  }
	        	 
	        	  // The crop input file is deleted after every successful crop result, whether or
	        	  // not an upload started.
	        	  File toDelete = new File(cropInputUri.getPath());
	        	  if (toDelete.exists()) {
	  				  toDelete.delete();
	        	  }
	              break;
	          }
        	  
        	}
        }
    }
    
    /**
     * Shows only the large cached file. An empty or non-.png avatar gives an empty path, which
     * decodes to null, so the view keeps its current image.
     */
    public final void showSavedAvatar(ImageView ivAvatar) {
  	  SharedPreferences loginUser = activity.getSharedPreferences("loginUser", Context.MODE_PRIVATE);
	    String avatar = loginUser.getString("avatar", "");
	    if (!avatar.equals("")) {
	    	Bitmap bmp = BitmapFactory.decodeFile(getSizedAvatarPath(avatar, 2));
	    	if (bmp != null) {
			    ivAvatar.setImageBitmap(bmp);
	    	}
	    }
    }
}
