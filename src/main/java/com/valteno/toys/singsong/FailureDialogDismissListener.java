/*
 * The button listener for the failure alert built in AlertResultHandler; it only closes the dialog
 * interface passed to onClick.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class FailureDialogDismissListener implements android.content.DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialoginterface, int i)
        {
            dialoginterface.dismiss();
        }

        FailureDialogDismissListener(AlertResultHandler alertresulthandler)
        {
            handler = alertresulthandler;
        }

    final AlertResultHandler handler;
}
