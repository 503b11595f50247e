/*
 * Forwards each click on its view to the activity's showReplyDialog, keeping no state other than
 * the activity it was built with.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class JokeShakeActionClickListener implements android.view.View.OnClickListener {
    final JokeForShakeItViewActivity activity;

    JokeShakeActionClickListener(JokeForShakeItViewActivity paramJokeForShakeItViewActivity) {
        this.activity = paramJokeForShakeItViewActivity;
    }

    public final void onClick(View paramView) {
        this.activity.showReplyDialog();
    }
}
