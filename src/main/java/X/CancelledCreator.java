/*
 * Parcelable.Creator for the Cancelled result. Reading consumes the written int and returns the
 * shared INSTANCE rather than a new object, so identity comparisons hold after unparcelling.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.compliance.api.AgeGateActivityResult;

/**
 * Reads the stateless AgeGateActivityResult.Cancelled singleton.
 */
public final class CancelledCreator implements Parcelable.Creator<AgeGateActivityResult.Cancelled> {
    @Override
    public final AgeGateActivityResult.Cancelled createFromParcel(Parcel parcel) {
        // The singleton wrote one marker int only.
        parcel.readInt();
        return AgeGateActivityResult.Cancelled.INSTANCE;
    }

    @Override
    public final AgeGateActivityResult.Cancelled[] newArray(int size) {
        return new AgeGateActivityResult.Cancelled[size];
    }
}
