/*
 * Has the same empty Parcelable shape as ClipVideoCancelResult, so only the type tells a receiver
 * which of the two outcomes it got.
 */
package com.ss.android.ugc.aweme.creativetool.clips.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result of the clip page (trim or export of the edit's video).
 */
public final class ClipVideoResult implements Parcelable {
    /** It carries no fields yet, so its parcel is empty (ClipVideoForResult writes it inline). */
    public static final Parcelable.Creator<ClipVideoResult> CREATOR = new Parcelable.Creator<ClipVideoResult>() {
        @Override
        public ClipVideoResult createFromParcel(Parcel in) {
            // Reads nothing, matching writeToParcel; both must change together if a field is
            // added.
            return new ClipVideoResult();
        }

        @Override
        public ClipVideoResult[] newArray(int size) {
            return new ClipVideoResult[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
