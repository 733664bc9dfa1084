/*
 * Builds a ConnectionResult from a Parcel encoded as a sequence of tagged fields.
 * ParcelReader.validateObjectHeader gives the end position of the object, each field header's low
 * 16 bits select the field, and ParcelReader.ensureAtEnd confirms the reader stopped exactly at
 * that end.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Holds the end position of the object; the loop below reads field headers until the
        // parcel position reaches it.
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        int statusCode = 0;
        int version = 0;
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The cast to char keeps only the low 16 bits of the header as the field id, so a
            // header of 0x00040002 selects field 2.
            switch ((char) readHeader) {
                case 1:
                    version = ParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    statusCode = ParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    pendingIntent = ParcelReader.createParcelable(parcel, readHeader, PendingIntent.CREATOR);
                    break;
                case 4:
                    statusMessage = ParcelReader.createString(parcel, readHeader);
                    break;
                // Unknown ids are skipped rather than rejected, so extra fields do not break
                // decoding; fields that never appear keep their defaults of 0 or null.
                default:
                    ParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // The constructor takes version first and statusCode second, the reverse of the field ids'
        // use order above.
        return new ConnectionResult(version, statusCode, pendingIntent, statusMessage);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionResult[i];
    }
}
