/*
 * The parcel holds one string, the path, which comes back null if null was written. The creator
 * passes it straight to the constructor.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.model.adapter.MediaPathConvertData;

/**
 * Parcelable creator of MediaPathConvertData: reads the fields back in the order its writeToParcel wrote them.
 */
public final class MediaPathConvertDataCreator implements Parcelable.Creator<MediaPathConvertData> {
    @Override
    public final MediaPathConvertData createFromParcel(Parcel in) {
        return new MediaPathConvertData(in.readString());
    }

    @Override
    public final MediaPathConvertData[] newArray(int size) {
        // Every slot of the new array starts null.
        return new MediaPathConvertData[size];
    }
}
