/*
 * Parcelable creator for DraftInfo: createFromParcel hands the whole parcel to DraftInfo's
 * constructor, and newArray returns an array of nulls.
 */
package shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.draft.DraftInfo;

/**
 * Parcelable creator of DraftInfo: its parcel constructor reads what writeToParcel wrote.
 */
public final class DraftInfoCreator implements Parcelable.Creator<DraftInfo> {
    @Override
    public final DraftInfo createFromParcel(Parcel in) {
        return new DraftInfo(in);
    }

    @Override
    public final DraftInfo[] newArray(int size) {
        return new DraftInfo[size];
    }
}
