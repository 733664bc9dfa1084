/*
 * Builds a Feature from a Parcel of tagged fields: field 1 is the name, 2 an int version, 3 a long
 * version. Unknown ids are skipped and ParcelReader.ensureAtEnd checks that reading ended at the
 * object's end.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;

public final class FeatureCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Defaults to -1 when field 3 is absent, unlike oldVersion, which defaults to 0, and name,
        // which defaults to null.
        long version = -1;
        int validateObjectHeader = ParcelReader.validateObjectHeader(in);
        String name = null;
        int oldVersion = 0;
        while (in.dataPosition() < validateObjectHeader) {
            int readHeader = in.readInt();
            // Only the low 16 bits of the header name the field; the rest is left for ParcelReader
            // to interpret.
            switch ((char) readHeader) {
                case 1:
                    name = ParcelReader.createString(in, readHeader);
                    break;
                case 2:
                    oldVersion = ParcelReader.readInt(in, readHeader);
                    break;
                case 3:
                    version = ParcelReader.readLong(in, readHeader);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, readHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, validateObjectHeader);
        return new Feature(name, oldVersion, version);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Feature[size];
    }
}
