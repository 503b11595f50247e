/*
 * Lets a logged-in user photograph or pick an image of a recharge card and upload it. The camera
 * button goes to RechargePhotoListener, and results come back through onActivityResult by request
 * code. Every path with a bitmap calls uploadPhoto. uploadPhoto checks login, saves the bitmap to
 * SingSongMainActivity.imageSavePath, shows a cancelable progress dialog and runs a
 * CardRechargeTask on a new thread, which reports to a CardRechargeResultHandler.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.valteno.toys.crop.ImageLoader;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.UserManager;

import java.io.File;

public class RechargeableCardView extends
		NbbBaseActivity implements AdapterView.OnItemClickListener {
	RechargeableCardView activity = null;
	Intent it = null;

	private String cardInfo = null;

	ImageLoader imageChooser = null;

	String uploadUrl = null;

	// 处理图片上传完之后的事情
	private void uploadPhoto(Bitmap bmp) {
		// Only a positive user id counts as logged in; otherwise a toast is shown and nothing is
		// saved or sent.
		boolean loginOK = UserManager.getUserId(activity) > 0;

		if (loginOK) {
			// The bitmap is saved before the upload thread starts.
			imageChooser.saveBitmap(SingSongMainActivity.imageSavePath, bmp);
			// 执行request请求
			ProgressDialog pd = new ProgressDialog(activity);
			pd.setTitle(R.string.title_upload_rechargeable_card);
			pd.setMessage(this.activity
					.getString(R.string.msg_upload_rechargeable_card));
			pd.setCancelable(true);
			pd.setIndeterminate(false);
			pd.show();
			CardRechargeResultHandler rrHandler = new CardRechargeResultHandler(
					this, pd);
			new Thread(new CardRechargeTask(this, rrHandler)).start();
		} else {
			Toast.makeText(activity, R.string.has_not_login, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println(requestCode + "");
		// Results other than RESULT_OK, such as a cancel, are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// Code 1: the bitmap comes from imageChooser, and a null result skips the upload.
				Bitmap b = this.imageChooser.getBitmap();
				if (b != null) {
					this.uploadPhoto(b);
				}
				break;
			case 2:
				// Code 2: the bitmap comes from the "data" extra. The file at ImageLoader.imageUri
				// is then deleted whether or not an upload started.
				Bundle extras = data.getExtras();
				if (extras != null) {
					this.uploadPhoto((Bitmap) extras.getParcelable("data"));
				}
				File f = new File(ImageLoader.imageUri.getPath());
				if (f.exists()) {
					f.delete();
				}
				break;
			case 3:
				Uri originalUri = data.getData();// 获得图片的uri
				// Code 3: the picked image's uri is written to the static ImageLoader.imageUri
				// before getBitmap is called.
				ImageLoader.imageUri = originalUri;
				String path = originalUri.getPath();
				Bitmap bitMap = this.imageChooser.getBitmap();
				if (bitMap != null) {
					this.uploadPhoto(bitMap);
				}
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.activity = this;
		setContentView(R.layout.rechargeable_card_layout);

		TextView titlebar = (TextView) this.findViewById(R.id.title_bar);
		titlebar.setText(this.getText(R.string.buy_kmoney));

		findViewById(R.id.back_button).setOnClickListener(
				new RechargeCloseListener(this));


		findViewById(R.id.camera_for_charge).setOnClickListener(
				new RechargePhotoListener(this));

	}
}
