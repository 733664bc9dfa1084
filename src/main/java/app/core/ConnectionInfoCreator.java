/*
 * Rebuilds a zao object from a Parcel written in ParcelReader's field-tagged format. Each field
 * header carries an id: ids 1 to 3 are read as ints and ids 4 and 5 as longs. Unknown ids are
 * skipped, so extra fields do not break reading, and any absent field keeps its zero default.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zao;

public final class ConnectionInfoCreator implements Parcelable.Creator {
    public ConnectionInfoCreator() {
        super();
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end marks the position where this object's data stops, and the loop reads no further.
        int end = ParcelReader.readHeader(parcel);
        long firstLong = 0L;
        long secondLong = 0L;
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        // Fields may arrive in any order, and each one overwrites only its own local.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (header & 0xFFFF) {
                case 1:
                    firstInt = ParcelReader.readInt(parcel, header);
                    continue;
                case 2:
                    secondInt = ParcelReader.readInt(parcel, header);
                    continue;
                case 3:
                    thirdInt = ParcelReader.readInt(parcel, header);
                    continue;
                case 4:
                    firstLong = ParcelReader.readLong(parcel, header);
                    continue;
                case 5:
                    secondLong = ParcelReader.readLong(parcel, header);
                    continue;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        ParcelReader.finishHeader(parcel, end);
        return new zao(firstInt, secondInt, thirdInt, firstLong, secondLong);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zao[size];
    }
}
