/*
 * Implements both Parcelable and Serializable over no fields, so either route rebuilds a fresh
 * empty object.
 */
package com.ss.android.ugc.aweme.creativetool.beauty.mob;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The beauty panel's tracking info kept in BeautyContext ("beauty_track_info"). No file of the commit
 * reads or sets a field of it, so it carries none; it is parcelled as itself.
 */
public class BeautyTrackInfo implements Parcelable, Serializable {
    public static final Parcelable.Creator<BeautyTrackInfo> CREATOR = new Parcelable.Creator<BeautyTrackInfo>() {
        @Override
        public BeautyTrackInfo createFromParcel(Parcel in) {
            // Reads nothing because writeToParcel writes nothing; a new field must be written and
            // read in the same order on both sides.
            return new BeautyTrackInfo();
        }

        @Override
        public BeautyTrackInfo[] newArray(int size) {
            return new BeautyTrackInfo[size];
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
