/*
 * Opens a themed list dialog of sorting choices and passes the chosen index, along with the rank
 * button group, to SortChoiceListener.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.RadioGroup;

import com.valteno.toys.singsongloo.R;

final class SortDialogClickListener implements View.OnClickListener
{
	final SingSongMainActivity activity;

	private final RadioGroup group;

	SortDialogClickListener(SingSongMainActivity activity, RadioGroup group) {
		this.activity = activity;
		this.group = group;
	}

	@Override
	public final void onClick(View v)
	{
		// The cancel button has no listener, so it only closes the dialog, and the index-to-code
		// mapping in SortChoiceListener follows songs_sorting_type_item.
		new AlertDialog.Builder(new ContextThemeWrapper(SingSongMainActivity.instance, R.style.AlertDialogCustom))
				.setTitle(activity.getString(R.string.title_select_sorting_method))
				.setIcon(android.R.drawable.ic_dialog_info)
				.setItems(
						activity.getResources().getStringArray(
								R.array.songs_sorting_type_item),
						
						new SortChoiceListener(this, group))
				.setNegativeButton(activity.getString(R.string.cancel), null).show();
	}
}
