/*
 * Parcelable creator that rebuilds a PushBody from a Parcel and allocates PushBody arrays of the
 * requested length.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.push.PushBody;

public final class PushBodyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PushBody(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PushBody[i];
    }
}
