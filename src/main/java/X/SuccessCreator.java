/*
 * Parcelable creator that rebuilds an age gate success result field by field.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.compliance.api.AgeGateActivityResult;

/**
 * Reads AgeGateActivityResult.Success back in the order its writeToParcel wrote it.
 */
public final class SuccessCreator implements Parcelable.Creator<AgeGateActivityResult.Success> {
    @Override
    public final AgeGateActivityResult.Success createFromParcel(Parcel parcel) {
        // The reads must follow the written order exactly: the mode, the optional mixed-age flag,
        // the underage flag, then a string.
        int ageGateMode = parcel.readInt();
        // A presence int comes first; the value follows only when it is 1.
        Boolean isMixedAge = parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null;
        // Any non-zero int reads as true, and 0 reads as false.
        boolean hasUnderage = parcel.readInt() != 0;
        // The string is read last and becomes the constructor's fourth argument; readString can
        // return null.
        return new AgeGateActivityResult.Success(ageGateMode, isMixedAge, hasUnderage, parcel.readString());
    }

    @Override
    public final AgeGateActivityResult.Success[] newArray(int size) {
        return new AgeGateActivityResult.Success[size];
    }
}
