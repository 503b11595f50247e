/*
 * Shows the donate dialog on the reply screen with a two-part description.
 */
package com.valteno.toys.singsong;

import android.view.View;

import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DialogUtil;

final class DonateClickListener implements View.OnClickListener
{
    final CommentReplyViewActivity activity;

    DonateClickListener(CommentReplyViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The two description strings are joined by a newline, giving "part one\npart two" as one
        // message.
        String s = (new StringBuilder(String.valueOf(activity.context.getText(R.string.donate_descrtipt_1)))).append("\n").append(activity.context.getText(R.string.donate_descrtipt_2)).toString();
        DialogUtil.showDonateDialog(activity.context, s);
    }
}
