/*
 * Reads three optional values from a parcel, each as an int presence marker then the value, and
 * builds the edit info from them.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.prop.album.CreativePropEditInfo;

/**
 * Parcelable creator of CreativePropEditInfo: each field is a presence flag, then the value when present.
 */
public final class CreativePropEditInfoCreator implements Parcelable.Creator<CreativePropEditInfo> {
    @Override
    public final CreativePropEditInfo createFromParcel(Parcel in) {
        // Example: a parcel holding 1, 5000L, 0, 1, 1.5f gives start 5000, end null and speed 1.5,
        // with each primitive boxed by the ternary.
        Long startTime = in.readInt() != 0 ? in.readLong() : null;
        Long endTime = in.readInt() != 0 ? in.readLong() : null;
        Float speed = in.readInt() != 0 ? in.readFloat() : null;
        return new CreativePropEditInfo(startTime, endTime, speed);
    }

    @Override
    public final CreativePropEditInfo[] newArray(int size) {
        return new CreativePropEditInfo[size];
    }
}
