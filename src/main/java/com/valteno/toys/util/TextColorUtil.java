/*
 * Sets a TextView's text colour to the app's nickname colour resource, read through the given
 * Context.
 */
package com.valteno.toys.util;

import android.content.Context;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

public final class TextColorUtil
{
    public static void setNicknameColor(TextView nicknameView, Context ctx)
    {
    	nicknameView.setTextColor(ctx.getResources().getColor(R.color.pay_user_nickname));
    }
}
