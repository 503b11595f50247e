/*
 * Finishes a profile edit on the UI thread after ProfileUpdateTask reports back. The owner
 * activity's fromWhere tells which field was edited: 1 nickname, 2 city, 3 intro, 4 age, 5 a
 * remark about another user. On what 1 the new value is written to the loginUser preferences and
 * the screen closes with RESULT_OK. A what of 99 carries the remark reply, and any other code
 * toasts failure.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class ProfileUpdateResultHandler extends Handler {
    /**
     * Text of the nick_name field, used for every fromWhere except 3.
     */
    private final String value;
    /**
     * Text of the user_intro field, stored only when fromWhere is 3.
     */
    private final String intro;
    final SetNicknameSaveClickListener owner;
    private final ProgressDialog progressDialog;

    ProfileUpdateResultHandler(SetNicknameSaveClickListener owner, ProgressDialog progressDialog, String value, String intro) {
        this.owner = owner;
        this.progressDialog = progressDialog;
        this.value = value;
        this.intro = intro;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.progressDialog.dismiss();
        if (msg.what == 1) {
            Toast.makeText(this.owner.activity.activity, R.string.profile_update_success, Toast.LENGTH_SHORT).show();
            SharedPreferences sharedPreferences = this.owner.activity.activity.getSharedPreferences("loginUser", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (this.owner.activity.fromWhere == 1) {
                // The preference keeps the nickname as typed, while ProfileUpdateTask sent it with
                // line breaks stripped.
                editor.putString("nickname", this.value);
            } else if (this.owner.activity.fromWhere == 2) {
                editor.putString("city", this.value);
            } else if (this.owner.activity.fromWhere == 3) {
                editor.putString("intro", this.intro);
            } else if (this.owner.activity.fromWhere == 4) {
                editor.putString("age", this.value);
            }

            // commit writes synchronously, so the preferences are saved before the screen closes.
            editor.commit();
            this.owner.activity.activity.setResult(Activity.RESULT_OK, this.owner.activity.intent);
            this.owner.activity.activity.finish();
        } else if (msg.what == 99) {
            // Only the remark screen produces 99; the server reply's msg field is shown as a long
            // toast. A reply that is not JSON, or that has no msg, is only logged, and in every 99
            // case the screen stays open.
            if (this.owner.activity.fromWhere == 5) {
                Bundle data = msg.getData();
                String retstr = data.getString("retstr");

                try {
                    JSONObject object = new JSONObject(retstr);
                    retstr = object.getString("msg");
                    Toast.makeText(this.owner.activity.activity, retstr, Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Covers 0, which is what an unknown fromWhere reports, and any other code from
            // updateProfile; the screen stays open.
            Toast.makeText(this.owner.activity.activity, R.string.profile_update_faild, Toast.LENGTH_SHORT).show();
        }
    }
}
