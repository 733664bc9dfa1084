/*
 * Rebuilds PreviewShowAreaInfo from nine consecutive ints of a Parcel.
 */
package app.layout;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.sticker.PreviewShowAreaInfo;

/**
 * Parcelable creator of PreviewShowAreaInfo: its nine ints in writeToParcel order.
 */
public final class PreviewShowAreaInfoCreator implements Parcelable.Creator<PreviewShowAreaInfo> {
    @Override
    public final PreviewShowAreaInfo createFromParcel(Parcel in) {
        // Java evaluates arguments left to right, so the k-th readInt call takes the k-th written
        // int and feeds the k-th constructor parameter.
        return new PreviewShowAreaInfo(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(),
                in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    @Override
    public final PreviewShowAreaInfo[] newArray(int size) {
        return new PreviewShowAreaInfo[size];
    }
}
