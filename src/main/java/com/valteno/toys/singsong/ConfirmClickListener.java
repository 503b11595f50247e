/*
 * Positive button of the tool confirmation dialog: it sends a fixed message code to the server
 * through the comment activity, then closes the dialog.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class ConfirmClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final ToolConfirmListener listener;

    ConfirmClickListener(ToolConfirmListener toolconfirmlistener)
    {
        listener = toolconfirmlistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The activity is reached through the ToolConfirmListener that built this listener. The
        // send happens before the dismiss.
        listener.activity.sendServerMessage("XFQ", listener.activity.context);
        dialoginterface.dismiss();
    }
}
