/*
 * The button listener for the alert that AlertResultHandler shows with the server's message; a
 * click closes that dialog and does nothing else.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class InfoDialogDismissListener implements android.content.DialogInterface.OnClickListener {

        @Override
        public final void onClick(DialogInterface dialoginterface, int i)
        {
            dialoginterface.dismiss();
        }

        InfoDialogDismissListener(AlertResultHandler alertresulthandler)
        {
            handler = alertresulthandler;
        }

    final AlertResultHandler handler;
}
