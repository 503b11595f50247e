/*
 * A click handler that joins two donate description strings with a newline and shows them through
 * DialogUtil's donate dialog, using the activity's context.
 */
package com.valteno.toys.singsong;

import android.view.View;

import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DialogUtil;

final class CommentViewDonateListener implements android.view.View.OnClickListener {
    CommentViewDonateListener(CommentViewActivity commentviewactivity)
    {
        activity = commentviewactivity;
    }

    @Override
    public final void onClick(View view)
    {
        String s = activity.context.getText(R.string.donate_descrtipt_1) + "\n" + activity.context.getText(R.string.donate_descrtipt_2);
        DialogUtil.showDonateDialog(activity.context, s);
    }

    final CommentViewActivity activity;
}
