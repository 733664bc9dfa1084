/*
 * Has no fields, so both its parcel and its Java serialized form carry only the type itself, and
 * reading either gives a fresh empty object.
 */
package com.ss.android.ugc.aweme.creativetool.draft.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The draft monitoring info kept in ExtraCreationContext ("draft_monitor_info"). No file of the commit reads or sets a field of it, so it carries none; it is parcelled as itself.
 */
public class DraftMonitorData implements Parcelable, Serializable {
    public static final Parcelable.Creator<DraftMonitorData> CREATOR = new Parcelable.Creator<DraftMonitorData>() {
        @Override
        public DraftMonitorData createFromParcel(Parcel in) {
            // Reads nothing, as writeToParcel writes nothing; any field added must be written and
            // read in matching order.
            return new DraftMonitorData();
        }

        @Override
        public DraftMonitorData[] newArray(int size) {
            return new DraftMonitorData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
