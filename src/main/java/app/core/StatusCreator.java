package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            // Field ids map as follows: 1 to the int i, 2 to the string, 3 to a PendingIntent, 4
            // to a ConnectionResult, and 1000 to the int i2. Any other id is skipped.
            if (c == 1) {
                i = ParcelReader.readInt(parcel, readInt);
            } else if (c != 2) {
                if (c == 3) {
                    pendingIntent = ParcelReader.readParcelable(parcel, readInt, PendingIntent.CREATOR);
                } else if (c != 4) {
                    if (c != 1000) {
                        ParcelReader.skipField(parcel, readInt);
                    } else {
                        i2 = ParcelReader.readInt(parcel, readInt);
                    }
                } else {
                    connectionResult = ParcelReader.readParcelable(parcel, readInt, ConnectionResult.CREATOR);
                }
            } else {
                str = ParcelReader.readString(parcel, readInt);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        // The constructor takes the id-1000 value first and the id-1 value second. For example, id
        // 1 = 8 and id 1000 = 1 give new Status(1, 8, ...).
        return new Status(i2, i, str, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
