/*
 * Applies the sorting choice picked from the dialog list to rankType and dismisses the dialog.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;
import android.widget.RadioGroup;

final class SortChoiceListener implements DialogInterface.OnClickListener
{
	final SortDialogClickListener owner;

	private final RadioGroup group;

	SortChoiceListener(SortDialogClickListener owner, RadioGroup group) {
		this.owner = owner;
		this.group = group;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Maps list index to rankType as 0→1, 1→2, 2→3, 3→8, 4→4, 5→5, so the string array's order
		// must match these cases. Clearing the group fires its checked-change listener with -1, if
		// one is set; this class does not reload the list itself.
		switch (which) {
		case 0:
			owner.activity.rankType = 1;
			group.clearCheck();
			break;
		case 1:
			owner.activity.rankType = 2;
			group.clearCheck();
			break;
		case 2:
			owner.activity.rankType = 3;
			group.clearCheck();
			break;
		case 3:
			owner.activity.rankType = 8;
			group.clearCheck();
			break;
		case 4:
			owner.activity.rankType = 4;
			group.clearCheck();
			break;
		case 5:
			owner.activity.rankType = 5;
			group.clearCheck();
			break;
		default:
			break;
		}
		// Any other index leaves rankType and the buttons unchanged and only dismisses the dialog.
		dialog.dismiss();
	}
}
