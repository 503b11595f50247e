/*
 * Shows the result of CardRechargeTask's photo upload to the user, running on this handler's
 * thread. The task puts the raw server reply under the bundle key "ret". This handler first closes
 * the progress dialog. It then shows an alert with either the reply's msg field or a fixed
 * upload-failure text.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.singsongloo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class CardRechargeResultHandler extends Handler {
	final RechargeableCardView cardView;
	private final ProgressDialog progressDialog;

	CardRechargeResultHandler(RechargeableCardView cardView, ProgressDialog progressDialog) {
		this.cardView = cardView;
		this.progressDialog = progressDialog;
	}

	public final void handleMessage(Message message) {
		this.progressDialog.cancel();
		String ret = message.getData().getString("ret");
		// A reply counts as JSON only if it begins with "{"; a null reply or any other text takes
		// the failure branch.
		if ((ret != null) && (ret.startsWith("{"))) {
			try {
				String msg = new JSONObject(ret).getString("msg");
				new AlertDialog.Builder(this.cardView.activity)
						.setTitle(this.cardView.getText(R.string.suggestion))
						.setMessage(msg)
						.setPositiveButton(
								this.cardView
										.getText(R.string.dialog_i_know),
								new CardRechargeMessageDismissListener(this))
						.show();
			} catch (JSONException e) {
				// If the JSON does not parse or has no msg string, no alert appears, and the
				// progress dialog is already closed.
				e.printStackTrace();
			}
		} else {
			new AlertDialog.Builder(this.cardView.activity)
					.setTitle(this.cardView.getText(R.string.suggestion))
					.setMessage(
							this.cardView
									.getText(R.string.pay_photo_upload_failure))
					.setPositiveButton(
							this.cardView.getText(R.string.dialog_i_know),
							new CardRechargeFailureDismissListener(this))
					.show();
		}
	}
}
