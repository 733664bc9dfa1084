/*
 * Parcelable and Serializable with no state: writeToParcel writes nothing and the creator returns
 * a fresh instance without reading, so the two sides must change together once a field is added.
 */
package com.ss.android.ugc.aweme.creativetool.tcm.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The creation's TCM (creator marketplace) context kept in ExtraCreationContext ("tcmContext"). No file of the commit reads or sets a field of it, so it carries none; it is parcelled as itself.
 */
public class TcmContext implements Parcelable, Serializable {
    public static final Parcelable.Creator<TcmContext> CREATOR = new Parcelable.Creator<TcmContext>() {
        @Override
        public TcmContext createFromParcel(Parcel in) {
            // Reads nothing, matching the empty writeToParcel below.
            return new TcmContext();
        }

        @Override
        public TcmContext[] newArray(int size) {
            return new TcmContext[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
