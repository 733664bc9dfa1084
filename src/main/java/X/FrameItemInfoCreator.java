/*
 * Rebuilds FrameItemInfo objects from a Parcel and sizes arrays of them, as Android's Parcelable
 * machinery requires.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.common.model.FrameItemInfo;

/**
 * Parcelable creator of FrameItemInfo: reads the fields back in the order its writeToParcel wrote them.
 */
public final class FrameItemInfoCreator implements Parcelable.Creator<FrameItemInfo> {
    @Override
    public final FrameItemInfo createFromParcel(Parcel in) {
        // Java evaluates arguments left to right, so the string is read before the long; that
        // order must match the write order, or the values shift.
        return new FrameItemInfo(in.readString(), in.readLong());
    }

    @Override
    public final FrameItemInfo[] newArray(int size) {
        return new FrameItemInfo[size];
    }
}
