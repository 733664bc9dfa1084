/*
 * Rebuilds a CoverInfo from a parcel in a single constructor call.
 */
package shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.publish.hubble.model.CoverInfo;

/**
 * Parcelable creator of the publish CoverInfo: reads back in writeToParcel's order
 * (path, timeMillis, locationX, creationId, imageCurrentIndex, photoCoverPath, videoCoverPath).
 */
public final class CoverInfoCreator implements Parcelable.Creator<CoverInfo> {
    @Override
    public final CoverInfo createFromParcel(Parcel in) {
        // Java evaluates arguments left to right, so the reads happen in parameter order; the
        // types must match the writer exactly, since one mismatched read shifts every later field.
        return new CoverInfo(in.readString(), in.readLong(), in.readFloat(), in.readString(), in.readInt(), in.readString(), in.readString());
    }

    @Override
    public final CoverInfo[] newArray(int size) {
        return new CoverInfo[size];
    }
}
