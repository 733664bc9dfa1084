/*
 * Rebuilds a DraftInfo from a parcel and sizes the arrays the Parcelable framework asks for.
 */
package com.ss.android.ugc.aweme.creativetool.draft.draftlogic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator of this package's DraftInfo: its parcel constructor reads what writeToParcel wrote.
 */
public final class DraftInfoCreator implements Parcelable.Creator<DraftInfo> {
    @Override
    public final DraftInfo createFromParcel(Parcel in) {
        // The parcel must be positioned at a DraftInfo written by its own writeToParcel.
        return new DraftInfo(in);
    }

    @Override
    public final DraftInfo[] newArray(int size) {
        return new DraftInfo[size];
    }
}
