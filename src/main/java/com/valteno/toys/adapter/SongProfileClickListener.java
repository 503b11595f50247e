/*
 * Routes a tap on a row's profile control to the hosting activity's openUserProfile with the row
 * position, casting owner.context to SingSongMainActivity or SongListActivity according to
 * owner.listSource.
 */
package com.valteno.toys.adapter;

import android.view.View;

import com.valteno.toys.singsong.SingSongMainActivity;
import com.valteno.toys.singsong.SongListActivity;

final class SongProfileClickListener implements View.OnClickListener {

  SongProfileClickListener(JokeAdapter adapter, int pos) {
    super();
    this.owner = adapter;
    this.position = pos;
  }

  private final int position;
  final JokeAdapter owner;

    @Override
    public final void onClick(View v) {
        // Other listSource values make the tap a no-op; the listSource string must match the real
        // type of the context, or the cast fails.
        if ("TalkJokesCN".equals(owner.listSource)) {
            ((SingSongMainActivity)owner.context).openUserProfile(position);
        } else if ("SongListActivity".equals(owner.listSource)) {
            ((SongListActivity)owner.context).openUserProfile(position);
        }
    }

}
