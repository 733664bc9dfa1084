/*
 * Builds a fresh UnderAgeKidsMode per read from two ints taken in write order.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.compliance.api.AgeGateActivityResult;

/**
 * Reads AgeGateActivityResult.UnderAgeKidsMode: the mode, then the underage flag as 1 or 0.
 */
public final class UnderAgeKidsModeCreator implements Parcelable.Creator<AgeGateActivityResult.UnderAgeKidsMode> {
    @Override
    public final AgeGateActivityResult.UnderAgeKidsMode createFromParcel(Parcel parcel) {
        // Read into a local first so the mode is consumed before the flag.
        int ageGateMode = parcel.readInt();
        // Any nonzero int, say 1 or 7, gives true; 0 gives false.
        return new AgeGateActivityResult.UnderAgeKidsMode(ageGateMode, parcel.readInt() != 0);
    }

    @Override
    public final AgeGateActivityResult.UnderAgeKidsMode[] newArray(int size) {
        return new AgeGateActivityResult.UnderAgeKidsMode[size];
    }
}
