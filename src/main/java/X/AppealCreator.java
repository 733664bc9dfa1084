/*
 * Rebuilds an Appeal by reading a single string, so the writer must have written exactly that one
 * string. newArray gives Parcel an array of nulls of the requested size for typed array reads.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.compliance.api.AgeGateActivityResult;

/**
 * Reads AgeGateActivityResult.Appeal: its reason string.
 */
public final class AppealCreator implements Parcelable.Creator<AgeGateActivityResult.Appeal> {
    @Override
    public final AgeGateActivityResult.Appeal createFromParcel(Parcel parcel) {
        return new AgeGateActivityResult.Appeal(parcel.readString());
    }

    @Override
    public final AgeGateActivityResult.Appeal[] newArray(int size) {
        return new AgeGateActivityResult.Appeal[size];
    }
}
