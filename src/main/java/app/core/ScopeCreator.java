/*
 * Rebuilds a Scope from a Parcel. Fields may appear in any order, and fields with unknown ids are
 * skipped. Absent fields leave an int of 0 and a null string.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // readHeader returns the position where this object's data ends, and the loop reads field
        // headers until it reaches that position.
        int end = ParcelReader.readHeader(parcel);
        int i = 0;
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. Id 1 holds the
            // int and id 2 holds the string.
            char c = (char) readInt;
            if (c != 1) {
                if (c != 2) {
                    ParcelReader.skipField(parcel, readInt);
                } else {
                    str = ParcelReader.readString(parcel, readInt);
                }
            } else {
                i = ParcelReader.readInt(parcel, readInt);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new Scope(i, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
