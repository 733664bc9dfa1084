/*
 * Unparcels TitleExtraStruct by handing the whole Parcel to its Parcel constructor, so the field
 * order is kept in that class alone.
 */
package app.layout;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.publish.inputTitle.TitleExtraStruct;

/**
 * Parcelable creator of TitleExtraStruct: its parcel constructor reads what writeToParcel wrote.
 */
public final class TitleExtraStructCreator implements Parcelable.Creator<TitleExtraStruct> {
    @Override
    public final TitleExtraStruct createFromParcel(Parcel in) {
        return new TitleExtraStruct(in);
    }

    @Override
    public final TitleExtraStruct[] newArray(int size) {
        // Only allocates; every element stays null until filled.
        return new TitleExtraStruct[size];
    }
}
