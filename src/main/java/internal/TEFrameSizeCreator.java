/*
 * Parcelable creator for TEFrameSize: unparceling is left entirely to TEFrameSize's Parcel
 * constructor, and newArray returns an array of nulls.
 */
package internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.vesdklite.record.camera.TEFrameSize;

public final class TEFrameSizeCreator implements Parcelable.Creator<TEFrameSize> {
    @Override
    public TEFrameSize createFromParcel(Parcel in) {
        return new TEFrameSize(in);
    }

    @Override
    public TEFrameSize[] newArray(int size) {
        return new TEFrameSize[size];
    }
}
