/*
 * Rebuilds a preview by handing each nested record to its own CREATOR, in the writer's sequence.
 * The config and the clip info have no presence marker, so they are always read. The four optional
 * records are null when their marker is 0. A missing recorder param is replaced by a fresh
 * default, so the result always carries one.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.audiorecord.AudioRecorderParam;
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewConfig;
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.SegmentClipInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.VideoSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.effects.EffectsItem;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageAlbumData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable creator of EditPreviewInfo: reads back its writeToParcel's order (segment count and segments, config,
 * flagged music segment, clip info, flagged music-sync clip info, the recorder param as a parcelable, flagged time
 * effect, flagged image album).
 */
public final class EditPreviewInfoCreator implements Parcelable.Creator<EditPreviewInfo> {
    @Override
    public final EditPreviewInfo createFromParcel(Parcel in) {
        int count = in.readInt();
        // The count sizes the list up front; for example, 2 reads two segments back to back before
        // the config. A negative count makes ArrayList throw IllegalArgumentException.
        List<VideoSegmentInfo> videoSegments = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            videoSegments.add(VideoSegmentInfo.CREATOR.createFromParcel(in));
        }
        EditPreviewConfig config = EditPreviewConfig.CREATOR.createFromParcel(in);
        MusicSegmentInfo musicSegment = in.readInt() != 0 ? MusicSegmentInfo.CREATOR.createFromParcel(in) : null;
        SegmentClipInfo clipInfo = SegmentClipInfo.CREATOR.createFromParcel(in);
        SegmentClipInfo musicSyncOriginClipInfo = in.readInt() != 0 ? SegmentClipInfo.CREATOR.createFromParcel(in) : null;
        // Read as a parcelable, which carries its own class marker, so no separate presence int
        // comes before it.
        AudioRecorderParam audioRecorderParam = in.readParcelable(AudioRecorderParam.class.getClassLoader());
        EffectsItem timeEffect = in.readInt() != 0 ? EffectsItem.CREATOR.createFromParcel(in) : null;
        ImageAlbumData imageAlbumData = in.readInt() != 0 ? ImageAlbumData.CREATOR.createFromParcel(in) : null;
        return new EditPreviewInfo(videoSegments, config, musicSegment, clipInfo, musicSyncOriginClipInfo,
                audioRecorderParam != null ? audioRecorderParam : new AudioRecorderParam(), timeEffect, imageAlbumData);
    }

    @Override
    public final EditPreviewInfo[] newArray(int size) {
        return new EditPreviewInfo[size];
    }
}
