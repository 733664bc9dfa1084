/*
 * Consumes the parcel's one int without using its value and returns the shared INSTANCE, so every
 * read yields the same object and identity comparisons with INSTANCE hold.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.compliance.api.AgeGateActivityResult;

/**
 * Reads the stateless AgeGateActivityResult.UnderAgeBlocked singleton.
 */
public final class UnderAgeBlockedCreator implements Parcelable.Creator<AgeGateActivityResult.UnderAgeBlocked> {
    @Override
    public final AgeGateActivityResult.UnderAgeBlocked createFromParcel(Parcel parcel) {
        // The singleton wrote one marker int only.
        parcel.readInt();
        return AgeGateActivityResult.UnderAgeBlocked.INSTANCE;
    }

    @Override
    public final AgeGateActivityResult.UnderAgeBlocked[] newArray(int size) {
        // Returns an array of nulls, sized as asked.
        return new AgeGateActivityResult.UnderAgeBlocked[size];
    }
}
