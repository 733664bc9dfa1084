/*
 * Each optional part costs one marker int in the parcel. The final int becomes looperPlay, where
 * nonzero means true.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.SegmentClipInfo;
import com.ss.android.ugc.aweme.creativetool.model.AVMusic;

/**
 * Parcelable creator of MusicSegmentInfo: reads the fields back in the order its writeToParcel wrote them
 * (path, music, realDuration and trim info each after a 0/1 presence marker, looperPlay).
 */
public final class MusicSegmentInfoCreator implements Parcelable.Creator<MusicSegmentInfo> {
    @Override
    public final MusicSegmentInfo createFromParcel(Parcel in) {
        String path = in.readString();
        // The music is read with AVMusic's class loader so its parcelable class can be found; a
        // null music that was written comes back null.
        AVMusic music = in.readParcelable(AVMusic.class.getClassLoader());
        Long realDuration = in.readInt() != 0 ? Long.valueOf(in.readLong()) : null;
        // The trim info is written inline through SegmentClipInfo's creator with no class name, so
        // only the marker tells it apart from no trim info.
        SegmentClipInfo trimInfo = in.readInt() != 0 ? SegmentClipInfo.CREATOR.createFromParcel(in) : null;
        return new MusicSegmentInfo(path, music, realDuration, trimInfo, in.readInt() != 0);
    }

    @Override
    public final MusicSegmentInfo[] newArray(int size) {
        return new MusicSegmentInfo[size];
    }
}
