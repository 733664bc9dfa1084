/*
 * Rebuilds a ClipConfig from a parcel laid out as three int-encoded flags followed by one long.
 */
package shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.edit.ClipConfig;

/**
 * Parcelable creator of ClipConfig: reads the fields back in the order its writeToParcel wrote them.
 */
public final class ClipConfigCreator implements Parcelable.Creator<ClipConfig> {
    @Override
    public final ClipConfig createFromParcel(Parcel in) {
        return readClipConfig(in);
    }

    @Override
    public final ClipConfig[] newArray(int size) {
        return new ClipConfig[size];
    }

    private static ClipConfig readClipConfig(Parcel in) {
        // The flags go into locals first because the constructor takes the long first; reading
        // inline would consume the parcel out of order. Any nonzero int counts as true, so 2 also
        // reads as true.
        boolean enabled = in.readInt() != 0;
        boolean muted = in.readInt() != 0;
        boolean looping = in.readInt() != 0;
        return new ClipConfig(in.readLong(), enabled, muted, looping);
    }
}
