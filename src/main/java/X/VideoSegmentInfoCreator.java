/*
 * Reads four scalar fields, a required clip info, an optional second clip info, then three strings
 * and an int, and hands them positionally to the VideoSegmentInfo constructor.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.common.model.SegmentClipInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.VideoSegmentInfo;

/**
 * Parcelable creator of VideoSegmentInfo: reads the fields back in the order its writeToParcel wrote them.
 */
public final class VideoSegmentInfoCreator implements Parcelable.Creator<VideoSegmentInfo> {
    @Override
    public final VideoSegmentInfo createFromParcel(Parcel in) {
        String fileDes = in.readString();
        int width = in.readInt();
        int height = in.readInt();
        long duration = in.readLong();
        SegmentClipInfo clipInfo = SegmentClipInfo.CREATOR.createFromParcel(in);
        // A flag int precedes the music-sync clip: nonzero means one follows, 0 means null with
        // nothing more read for it.
        SegmentClipInfo musicSyncClipInfo = in.readInt() != 0 ? SegmentClipInfo.CREATOR.createFromParcel(in) : null;
        // The trailing reads run left to right as Java evaluates arguments, so the three strings
        // come before the int.
        return new VideoSegmentInfo(fileDes, width, height, duration, clipInfo, musicSyncClipInfo,
                in.readString(), in.readString(), in.readString(), in.readInt());
    }

    @Override
    public final VideoSegmentInfo[] newArray(int size) {
        return new VideoSegmentInfo[size];
    }
}
