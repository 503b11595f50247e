/*
 * On click, opens a WorldCrossDialog for the zone with three actions. Cancel closes it, the item
 * footer starts a ZoneCrossClickListener crossing, and the normal button starts a
 * ChangeWorldClickListener change. Both crossing listeners get this same dialog so their handlers
 * can close it.
 */
package com.valteno.toys.adapter;

import android.view.View;
import android.widget.Button;

import com.valteno.toys.singsongloo.R;

final class JoinZoneClickListener implements View.OnClickListener {
	JoinZoneClickListener(MyZoneAdapter adapter, String zoneName, int zoneId) {
		this.owner = adapter;
		this.zoneName = zoneName;
		this.zoneId = zoneId;
	}

	public final void onClick(View v) {
		WorldCrossDialog dialog = new WorldCrossDialog(owner, owner.context);
		// The layout must be set before the findViewById calls below, or those lookups return
		// null.
		dialog.setContentView(R.layout.go_to_another_world_dialog);
		Button normal_cross_btn = (Button) dialog
				.findViewById(R.id.normal_cross);
		View immFootView = dialog.findViewById(R.id.tool_to_cross_imm);
		Button cancelButton = (Button) dialog.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new CancelDialogListener(owner, dialog));
		immFootView.setOnClickListener(new ZoneCrossClickListener(owner,
				dialog, zoneId));
		normal_cross_btn.setOnClickListener(new ChangeWorldClickListener(owner,
				dialog, zoneId));
		dialog.show();
	}

	final MyZoneAdapter owner;
	private final String zoneName;
	private final int zoneId;
}
