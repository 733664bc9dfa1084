/*
 * Reads a ClipVideoForResult by passing each nested object to its own CREATOR, in a fixed order
 * that must mirror the writer exactly. A field read out of turn shifts every read after it.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.clips.model.ClipVideoCancelResult;
import com.ss.android.ugc.aweme.creativetool.clips.model.ClipVideoForResult;
import com.ss.android.ugc.aweme.creativetool.clips.model.ClipVideoResult;
import com.ss.android.ugc.aweme.creativetool.common.model.VideoSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.preview.PreviewScaleEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable creator of ClipVideoForResult: reads back its writeToParcel's order (flagged clip result, flagged cancel
 * result, segment count and segments, flagged scale info).
 */
public final class ClipVideoForResultCreator implements Parcelable.Creator<ClipVideoForResult> {
    @Override
    public final ClipVideoForResult createFromParcel(Parcel in) {
        // A leading int flags presence. Zero gives null and consumes nothing more for that field.
        ClipVideoResult clipResult = in.readInt() != 0 ? ClipVideoResult.CREATOR.createFromParcel(in) : null;
        ClipVideoCancelResult cancelResult = in.readInt() != 0 ? ClipVideoCancelResult.CREATOR.createFromParcel(in) : null;
        // The segments are a count followed by that many segments read back to back. A count of
        // zero gives an empty list, not null.
        int count = in.readInt();
        List<VideoSegmentInfo> videos = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            videos.add(VideoSegmentInfo.CREATOR.createFromParcel(in));
        }
        PreviewScaleEvent scaleInfo = in.readInt() != 0 ? PreviewScaleEvent.CREATOR.createFromParcel(in) : null;
        // The list keeps the segments in their parcel order.
        return new ClipVideoForResult(clipResult, cancelResult, videos, scaleInfo);
    }

    @Override
    public final ClipVideoForResult[] newArray(int size) {
        return new ClipVideoForResult[size];
    }
}
