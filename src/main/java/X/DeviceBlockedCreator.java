/*
 * Rebuilds the blocked-device result from a parcel by consuming its marker and returning the
 * shared singleton.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.compliance.api.AgeGateActivityResult;

/**
 * Reads the stateless AgeGateActivityResult.DeviceBlocked singleton.
 */
public final class DeviceBlockedCreator implements Parcelable.Creator<AgeGateActivityResult.DeviceBlocked> {
    @Override
    public final AgeGateActivityResult.DeviceBlocked createFromParcel(Parcel parcel) {
        // The singleton wrote one marker int only.
        parcel.readInt();
        // Every read gives the same INSTANCE, but the marker is still consumed so that later
        // values in the parcel stay aligned.
        return AgeGateActivityResult.DeviceBlocked.INSTANCE;
    }

    @Override
    public final AgeGateActivityResult.DeviceBlocked[] newArray(int size) {
        return new AgeGateActivityResult.DeviceBlocked[size];
    }
}
