/*
 * Reads thirteen fields in the writer's order. Booleans travel as ints, and any nonzero value
 * counts as true.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.clips.config.MultiClipConfig;

/**
 * Parcelable creator of MultiClipConfig: reads the fields back in the order its writeToParcel wrote them.
 */
public final class MultiClipConfigCreator implements Parcelable.Creator<MultiClipConfig> {
    @Override
    public final MultiClipConfig createFromParcel(Parcel in) {
        boolean singleEdit = in.readInt() != 0;
        boolean fromUpload = in.readInt() != 0;
        boolean showRetake = in.readInt() != 0;
        boolean showAdd = in.readInt() != 0;
        boolean showSpeed = in.readInt() != 0;
        boolean showDeleted = in.readInt() != 0;
        boolean showRotate = in.readInt() != 0;
        // A zero marker means no maximum was written and gives null; otherwise the next long is
        // the maximum clip duration.
        Long maxClipDuration = in.readInt() != 0 ? in.readLong() : null;
        boolean closeAfterFinish = in.readInt() != 0;
        boolean needRecover = in.readInt() != 0;
        // from is a plain int with no marker, so it always has a value.
        int from = in.readInt();
        boolean showNewSingleEditUI = in.readInt() != 0;
        boolean showMusicSync = in.readInt() != 0;
        // The constructor takes the values in the same order they were read.
        return new MultiClipConfig(singleEdit, fromUpload, showRetake, showAdd, showSpeed, showDeleted, showRotate,
                maxClipDuration, closeAfterFinish, needRecover, from, showNewSingleEditUI, showMusicSync);
    }

    @Override
    public final MultiClipConfig[] newArray(int size) {
        return new MultiClipConfig[size];
    }
}
