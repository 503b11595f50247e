/*
 * Routes a tap on a row's play control to the activity that hosts the adapter: owner.listSource
 * picks SingSongMainActivity or SongListActivity, and its playItem gets the row position and the
 * view captured when this listener was built.
 */
package com.valteno.toys.adapter;

import android.view.View;

import com.valteno.toys.singsong.SingSongMainActivity;
import com.valteno.toys.singsong.SongListActivity;

final class SongPlayClickListener implements View.OnClickListener {
  SongPlayClickListener(JokeAdapter adapter, int pos, View view) {
    super();
    this.owner = adapter;
    this.position = pos;
    this.view = view;
  }

  private final int position;
  final JokeAdapter owner;
  private final View view;

    @Override
    public final void onClick(View v) {
        // Any other listSource value ignores the tap.
        if ("TalkJokesCN".equals(owner.listSource)) {
            ((SingSongMainActivity)owner.context).playItem(position, view);
        } else if ("SongListActivity".equals(owner.listSource)) {
            ((SongListActivity)owner.context).playItem(position, view);
        }
    }

}
