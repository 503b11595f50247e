/*
 * Opens the BankView screen from the VIP info screen.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

final class OpenBankListener
    implements android.view.View.OnClickListener
{
    final AboutVipActivity activity;

    OpenBankListener(AboutVipActivity aboutvipactivity)
    {
        activity = aboutvipactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // The intent's context is the activity's activity field, while startActivity is called on
        // AboutVipActivity itself.
        Intent intent = new Intent(activity.activity, BankView.class);
        activity.startActivity(intent);
    }
}
