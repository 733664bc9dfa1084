/*
 * Rebuilds SegmentClipInfo objects from a Parcel for Android's Parcelable machinery, and sizes
 * arrays of them.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.common.model.SegmentClipInfo;

/**
 * Parcelable creator of SegmentClipInfo: reads the fields back in the order its writeToParcel wrote them.
 */
public final class SegmentClipInfoCreator implements Parcelable.Creator<SegmentClipInfo> {
    @Override
    public final SegmentClipInfo createFromParcel(Parcel in) {
        // Java evaluates the arguments left to right, so the parcel is read as two longs, two
        // floats, then an int; the writer must use exactly this order.
        return new SegmentClipInfo(in.readLong(), in.readLong(), in.readFloat(), in.readFloat(), in.readInt());
    }

    @Override
    public final SegmentClipInfo[] newArray(int size) {
        return new SegmentClipInfo[size];
    }
}
