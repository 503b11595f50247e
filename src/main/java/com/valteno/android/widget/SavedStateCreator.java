/*
 * Parcelable creator that rebuilds MarqueeTextView.SavedState objects from a Parcel and allocates
 * arrays of that type.
 */
package com.valteno.android.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new MarqueeTextView.SavedState(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MarqueeTextView.SavedState[size];
    }
}
