/*
 * Negative button of the tool confirmation dialog built by ToolConfirmListener: it only dismisses
 * the dialog, so no server message is sent.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class CancelClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final ToolConfirmListener listener;

    CancelClickListener(ToolConfirmListener toolconfirmlistener)
    {
        listener = toolconfirmlistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
