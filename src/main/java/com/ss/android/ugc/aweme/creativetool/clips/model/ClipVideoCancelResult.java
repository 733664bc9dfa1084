/*
 * A Parcelable with no fields: every instance is interchangeable, and crossing a parcel yields a
 * new empty one.
 */
package com.ss.android.ugc.aweme.creativetool.clips.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The clip page was left without a result.
 */
public final class ClipVideoCancelResult implements Parcelable {
    /** It carries no fields yet, so its parcel is empty (ClipVideoForResult writes it inline). */
    public static final Parcelable.Creator<ClipVideoCancelResult> CREATOR = new Parcelable.Creator<ClipVideoCancelResult>() {
        @Override
        public ClipVideoCancelResult createFromParcel(Parcel in) {
            // Reads nothing, matching the empty writeToParcel; any field added must be read here
            // in the order it is written.
            return new ClipVideoCancelResult();
        }

        @Override
        public ClipVideoCancelResult[] newArray(int size) {
            return new ClipVideoCancelResult[size];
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
