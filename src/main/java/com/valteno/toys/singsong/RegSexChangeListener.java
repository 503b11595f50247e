/*
 * Stores the chosen sex as text in the txtSex view, which RegSubmitListener reads back. The male
 * button gives "1" and the female button "0". Anything else, such as a cleared group, gives an
 * empty string.
 */
package com.valteno.toys.singsong;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

final class RegSexChangeListener implements OnCheckedChangeListener {
	final RegActivity activity;

	RegSexChangeListener(RegActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		TextView sex = (TextView) this.activity.activity
				.findViewById(R.id.txtSex);
		if (checkedId == R.id.radioBtnMale) {
			sex.setText("1");
		} else if (checkedId == R.id.radioBtnFemale) {
			sex.setText("0");
		} else {
			sex.setText("");
		}
	}
}
