/*
 * Maps a music segment to a recording-length tag.
 */
package com.ss.android.ugc.aweme.creativetool.record.music;

import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.music.MusicViewModel;

public final class RecordMusicVM extends MusicViewModel {
    public static String getVideoDurationTag(MusicSegmentInfo segmentInfo, boolean isUseSegment) {
        // The music span is used only with isUseSegment and when end is after begin. For example,
        // 5000 to 35000 gives 30000, which is tagged video_60. Otherwise the segment's own
        // duration is used.
        long videoDuration = (isUseSegment && segmentInfo.getMusic().musicEndTime > segmentInfo.getMusic().musicBeginTime) ? (segmentInfo.getMusic().musicEndTime - segmentInfo.getMusic().musicBeginTime) : segmentInfo.getDuration();
        if (videoDuration > 60000) {
            return "video_180";
        } else if (videoDuration <= 15000) {
            return "video_15";
        } else {
            return "video_60";
        }
    }
}
