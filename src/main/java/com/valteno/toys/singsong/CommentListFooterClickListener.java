/*
 * The click handler for the list footer that CommentListHandler adds; a click reloads comments
 * through the activity held by that handler.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class CommentListFooterClickListener implements android.view.View.OnClickListener {
        @Override
        public final void onClick(View view)
        {
            CommentViewActivity.reloadComments(handler.activity);
        }

        CommentListFooterClickListener(CommentListHandler commentlisthandler)
        {
            handler = commentlisthandler;
        }

    final CommentListHandler handler;
}
