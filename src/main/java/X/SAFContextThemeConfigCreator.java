/*
 * Rebuilds a SAFContextThemeConfig from a parcel when a Parcelable is unpacked.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.SAFContextThemeConfig;

/** Reads SAFContextThemeConfig back in the order writeToParcel wrote it: the flag, then the theme. */
public final class SAFContextThemeConfigCreator implements Parcelable.Creator<SAFContextThemeConfig> {
    @Override
    public SAFContextThemeConfig createFromParcel(Parcel parcel) {
        // The flag comes first, written as an int where nonzero means true; reading the theme
        // first would swap the two values.
        boolean enableUnify = parcel.readInt() != 0;
        return new SAFContextThemeConfig(enableUnify, parcel.readInt());
    }

    @Override
    public SAFContextThemeConfig[] newArray(int size) {
        return new SAFContextThemeConfig[size];
    }
}
