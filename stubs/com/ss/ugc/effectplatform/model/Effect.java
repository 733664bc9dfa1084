// Stand-in for the effect platform SDK's effect model (one downloadable effect); the SDK is not in this build. The stand-in holds no fields, so its parcel form is empty.
package com.ss.ugc.effectplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Effect implements Serializable, Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
