/*
 * Marks a scale of the edit preview as a Parcelable with no state. writeToParcel writes nothing
 * and the creator returns a new event without reading.
 */
package com.ss.android.ugc.aweme.creativetool.preview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A scale of the edit preview.
 */
public final class PreviewScaleEvent implements Parcelable {
    /** It carries no fields yet, so its parcel is empty (ClipVideoForResult writes it inline). */
    public static final Parcelable.Creator<PreviewScaleEvent> CREATOR = new Parcelable.Creator<PreviewScaleEvent>() {
        @Override
        public PreviewScaleEvent createFromParcel(Parcel in) {
            // Nothing is read here, in step with the empty writeToParcel, so a field added to one
            // side needs the other too.
            return new PreviewScaleEvent();
        }

        @Override
        public PreviewScaleEvent[] newArray(int size) {
            return new PreviewScaleEvent[size];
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
