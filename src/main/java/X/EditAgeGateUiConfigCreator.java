/*
 * Reads ten values, with strings and ints interleaved, into local variables so the sequence is
 * explicit before the constructor call.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.compliance.api.EditAgeGateUiConfig;

/**
 * Reads EditAgeGateUiConfig in the order its writeToParcel wrote it.
 */
public final class EditAgeGateUiConfigCreator implements Parcelable.Creator<EditAgeGateUiConfig> {
    @Override
    public final EditAgeGateUiConfig createFromParcel(Parcel parcel) {
        String defaultBirthdate = parcel.readString();
        String upperBoundDate = parcel.readString();
        String title = parcel.readString();
        String content = parcel.readString();
        String imageUrl = parcel.readString();
        // ageSelectDisplay and statusType are plain ints, read between the strings exactly where
        // the writer put them.
        int ageSelectDisplay = parcel.readInt();
        String hintContent = parcel.readString();
        int statusType = parcel.readInt();
        // Booleans travel as ints; any nonzero value reads as true.
        boolean ageEditable = parcel.readInt() != 0;
        boolean hasAge = parcel.readInt() != 0;
        return new EditAgeGateUiConfig(defaultBirthdate, upperBoundDate, title, content, imageUrl, ageSelectDisplay, hintContent, statusType, ageEditable, hasAge);
    }

    @Override
    public final EditAgeGateUiConfig[] newArray(int size) {
        return new EditAgeGateUiConfig[size];
    }
}
