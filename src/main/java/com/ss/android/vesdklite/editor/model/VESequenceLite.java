/*
 * Models an editable timeline of video and audio tracks. Each clip carries a source trim range and
 * a sequence position in microseconds, made from millisecond inputs multiplied by 1000. Scene
 * setup and the audio, filter, transition and slow-motion methods build or rebuild tracks through
 * insertClipToTrack and replaceTrack, while the resolution helpers turn clip, user and maximum
 * sizes into the preview, extend and output sizes. Geometry edits (scale, translate, crop) are
 * staged in each clip's update fields under its updateLock and become the committed values only
 * when syncClipEditInfo runs. Many mutating methods call markSequenceNeedsUpdate, which raises
 * needUpdateSequence only when the refactor toggle and preview mode are both on; a consumer clears
 * it with checkAndResetSequenceUpdateFlag.
 */
package com.ss.android.vesdklite.editor.model;

import common.AudioFileInfo;
import common.ClipEditAction;
import common.ClipEditRequest;
import common.DecoderProvider;
import common.DecoderType;
import common.FeatureGate;
import common.MediaErrorReportSwitch;
import common.PassThroughSwitch;
import common.FeatureToggle;
import common.ImageParseInfo;
import common.MediaErrorReporter;
import common.RectUtils;
import common.ResolutionUtils;
import common.SceneInfo;

import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaExtractor;
import android.os.Build;

import com.ss.android.vesdklite.editor.model.filter.LEFilter;
import com.ss.android.vesdklite.editor.model.filter.LETransition;
import com.ss.android.vesdklite.editor.model.filter.ParamVal;
import com.ss.android.vesdklite.editor.model.filterparam.BaseFilterParam;
import com.ss.android.vesdklite.editor.model.filterparam.ComposerParam;
import com.ss.android.vesdklite.editor.model.filterparam.FilterType;
import com.ss.android.vesdklite.editor.model.filterparam.TransitionFilterParam;
import com.ss.android.vesdklite.log.LELogcat;
import com.ss.android.vesdklite.math.VEVector2F;
import com.ss.android.vesdklite.model.MediaInfo;
import com.ss.android.vesdklite.utils.MediaUriParser;
import com.ss.android.vesdklite.utils.VEResolution;
import com.ss.android.vesdklite.utils.VEUtilsLite;
import com.ss.android.vesdklite.utils.mediaInfo.VEMediaInfo;

import mediatype.MediaType;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class VESequenceLite {

    private static final String TAG = "VESequenceLite";
    /**
     * Sample rate, in Hz, that needEncodeAudio accepts without re-encoding; any audio-track clip
     * with a different mSampleRate forces encoding.
     */
    private static final int AUDIO_SAMPLE_RATE = 44100;
    /**
     * File path given to the silent audio clips that setupImageClip pairs with image clips.
     * Lookups, duration sums and mAudioEndTime updates skip clips with this path, while
     * needEncodeAudio treats its presence as a reason to encode.
     */
    private static final String PLACE_HOLDER = "place holder";

    /**
     * Video and audio tracks, each found by its mTrackIndex rather than its list position. Several
     * methods treat list element 0 of mListVideoTrack as the main track, and replaceTrack appends
     * the replacement at the end of the list.
     */
    public final List<VETrackLite> mListVideoTrack = new ArrayList<>();
    public final List<VETrackLite> mListAudioTrack = new ArrayList<>();
    /**
     * Pixel size of the render surface, used to turn pixel coordinates from translate, scale and
     * the crop helpers into the normalized clip space; it stays 720x1280 until setSurfaceSize
     * writes into this same object.
     */
    public final VEResolution mSurfaceSize = new VEResolution(720, 1280);
    /**
     * Read once when the sequence is built. Together with isPreview it decides, through
     * useNewArchForPreview, whether mutations raise needUpdateSequence and whether slow-motion
     * clips go through insertClipToTrack.
     */
    public final boolean enableEditorDecodeRefactor = FeatureToggle.isEnabled();
    /**
     * Dirty flag for the new preview path: markSequenceNeedsUpdate sets it,
     * checkAndResetSequenceUpdateFlag reads and clears it in one atomic step, and copy carries its
     * current value over.
     */
    public final AtomicBoolean needUpdateSequence = new AtomicBoolean(false);
    /**
     * In image mode, getVideoRes returns each clip's outputImageRes, getTotalDuration takes the
     * longer of audio and video, addAudioTrack stops clamping music to mEndTime, and getInitSize
     * skips the crop step.
     */
    public boolean mIsImageMode = false;

    /**
     * Resolutions start at (-1, -1) as the unset value, and the fallbacks below switch on isValid.
     * mMaxVideoRes caps sizes and mUserVideoRes is the requested size. mRealVideoRes is the
     * computed output written by calculateTargetResolution and setMaxCompileSize. The two extend
     * sizes come from setExtendVideoSize and the background info.
     */
    public VEResolution mMaxVideoRes = new VEResolution(-1, -1);
    public VEResolution mUserVideoRes = new VEResolution(-1, -1);
    public VEResolution mRealVideoRes = new VEResolution(-1, -1);
    public VEResolution mExtendVideoRes = new VEResolution(-1, -1);
    public VEResolution mBgExtendVideoRes = new VEResolution(-1, -1);
    /**
     * Playback position exchanged through setCurrentTime and getCurrentTime; copy does not carry
     * it over.
     */
    public AtomicLong mCurrentTimeUs = new AtomicLong(0);
    /**
     * Sequence in and out points in the timeline's microsecond units; setInOutTime caps mEndTime
     * at getTotalDuration. The mUser values stay -1 until setUserInOutTime records a request, and
     * the slow-motion code prefers them over the capped points when they are positive.
     */
    public volatile long mStartTime = 0L;
    public volatile long mEndTime = 0L;
    /**
     * End of the latest real audio clip, refreshed from getAudioDuration whenever
     * insertClipToTrack handles a non-placeholder audio clip.
     */
    public volatile long mAudioEndTime = 0L;
    public volatile long mUserStartTime = -1L;
    public volatile long mUserEndTime = -1L;
    /**
     * Set to 0 by createScene when the matching track list is non-empty, otherwise -1. A
     * non-negative mOriginalAudioIndex means the source's own sound is present, so hasMusic and
     * needEncodeAudio need more than one audio clip, and deleteSlowMotionEffect restores audio at
     * this index.
     */
    public int mOriginalVideoIndex = -1;
    public int mOriginalAudioIndex = -1;
    /**
     * Canvas background; setBackgroundInfo derives mBgExtendVideoRes from it, and syncClipEditInfo
     * checks its validity in video mode.
     */
    public BackgroundInfo mBackgroundInfo = new BackgroundInfo();
    /**
     * isCompile picks 16-pixel alignment instead of 4 in the resolution setters; isPreview feeds
     * useNewArchForPreview.
     */
    public boolean isCompile = false;
    public boolean isPreview = false;
    /**
     * Next filter index, handed out by getAndIncrement in createFilter and createInfoSticker and
     * by a get-then-set in addSlowMotion. copy and the sync methods share this same counter object
     * between sequences, so indices stay distinct across them.
     */
    public AtomicInteger mMaxFilterIndex = new AtomicInteger(0);
    /**
     * Filter and transition registries keyed by the index handed back to callers. Transitions are
     * keyed by the gap position they sit in, so adding a transition at an existing gap replaces
     * the entry.
     */
    public Map<Integer, LEFilter> mFilterIndexMap = new ConcurrentHashMap<>();
    public Map<Integer, LETransition> mTransIndexMap = new ConcurrentHashMap<>();
    /**
     * When true, computeVideoTargetResolution clamps the aspect ratio to between 9:16 and 16:9 and
     * aligns through ResolutionUtils; when false it floors each side to the alignment itself.
     */
    public boolean couldResize = true;

    /**
     * Keeps b's aspect ratio and limits its shorter side to the shorter side of a, never enlarging
     * it; when a is invalid the result stays (-1, -1). Example: a of 576x1024 gives size 576; b of
     * 1080x1920 has adr 1.78, so width min(1080, 576) = 576 and height (int)(576 * 1.78) = 1024. A
     * landscape b of 1920x1080 has adr 0.5625, which gives height 576 and width 1024.
     */
    public static VEResolution clcFitSizeByMaxSize(VEResolution a, VEResolution b) {
        VEResolution res = new VEResolution(-1, -1);
        if (a.isValid()) { // 仅a有效
            int size = Math.min(a.mWidth, a.mHeight);
            float adr = b.mHeight * 1.0f / b.mWidth;
            if (adr >= 1) {
                res.mWidth = Math.min(b.mWidth, size);
                res.mHeight = (int) (res.mWidth * adr);
            } else {
                res.mHeight = Math.min(b.mHeight, size);
                res.mWidth = (int) (res.mHeight / adr);
            }
        }

        return res;
    }

    /**
     * Returns a fresh 576x1024 object on each call, so callers such as getPreviewCanvasSize may
     * edit the result without touching shared state.
     */
    public static VEResolution getDefaultRes() {
        return new VEResolution(576, 1024);
    }

    /**
     * Counts Audio-type clips across all audio tracks, placeholders included because
     * setupImageClip types them as Audio. When the source's own sound exists (mOriginalAudioIndex
     * set), one clip is that sound, so music needs at least two; otherwise any audio clip counts.
     */
    private boolean hasMusic() {
        int count = 0;
        for (VETrackLite track : mListAudioTrack) {
            for (VEClipLite clip : track.mTrackClips) {
                if (clip.mClipType == ETEClipType.TEClipType_Audio) {
                    count++;
                }
            }
        }
        boolean hasMusic = mOriginalAudioIndex != -1 ? count > 1 : count > 0;
        return hasMusic;
    }

    /**
     * Returns the clip centre in surface pixels, preferring a pending updateOffset over the
     * committed mOffset. Offsets run from -1 to 1 across the surface, so (0, 0) on a 720x1280
     * surface gives (360, 640) and x = 0.5 gives 540. edit uses this as the default scale anchor.
     */
    public VEVector2F getClipCenter(VEClipLite clipLite) {
        synchronized (clipLite.updateLock) {
            VEVector2F center = clipLite.updateOffset != null ? clipLite.updateOffset : clipLite.mOffset;
            // 换算到 surface 像素坐标
            float ox = (center.x / 2 + 0.5f) * this.mSurfaceSize.mWidth;
            float oy = (center.y / 2 + 0.5f) * this.mSurfaceSize.mHeight;

            VEVector2F result = new VEVector2F(ox, oy);
            return result;
        }

    }

    /**
     * Uses the clip's current scale, the pending value first.
     */
    private RectF getClipWorldRect(VEClipLite clipLite) {
        return getClipWorldRect(clipLite, -1.0f);
    }

    // ret in [0, 1]
    private RectF getClipWorldRect(VEClipLite clipLite, float ratio) {
        // Returns the clip's bounds in a space where the surface spans 0 to 1 on both axes. Width
        // equals the scale, so scale 1 fills the surface width; height follows from the surface
        // and pre-crop clip aspect ratios. Example: surface 720x1280 (ratio 0.5625), clip
        // 1920x1080 unrotated (ratio 1.78), scale 1, centre 0: halfHeight = 0.5625 / 1.78 / 2 =
        // 0.158, which gives the rect (0, 0.342, 1, 0.658).
        float scale = ratio;

        // A negative ratio means the clip's own scale is used; getClipCropRectDiff passes a saved
        // scale instead.
        if (scale < 0) {
            scale = clipLite.updateScale > 0 ? clipLite.updateScale : clipLite.mScale;
        }

        VEVector2F center = clipLite.updateOffset != null ? clipLite.updateOffset : clipLite.mOffset;

        // Uses the pre-crop size, so a total rotation of 90 or 270 degrees already swaps width and
        // height.
        float cropRatio = clipLite.getWidthBeforeCrop() * 1.0f / clipLite.getHeightBeforeCrop();
        float surfaceRatio = this.mSurfaceSize.mWidth * 1.0f / this.mSurfaceSize.mHeight;

        float cx = center.x / 2 + 0.5f; // [-1, 1] => [0, 1]
        float cy = center.y / 2 + 0.5f; // [-1, 1] => [0, 1]

        float halfWidth = scale / 2;
        float halfHeight = surfaceRatio * scale / cropRatio / 2;
        RectF rect = new RectF(
                cx - halfWidth,
                cy - halfHeight,
                cx + halfWidth,
                cy + halfHeight
        );

        LELogcat.Log(1, TAG, "getClipWorldRect: " + rect);
        return rect;
    }

    /**
     * Converts a rect in surface pixels into the same 0-to-1 space as getClipWorldRect so the two
     * can be compared edge by edge; 180x320 at the origin of a 720x1280 surface becomes (0, 0,
     * 0.25, 0.25).
     */
    private RectF getWorldRect(RectF cropRect) {
        float left = (cropRect.left) / mSurfaceSize.mWidth;
        float top = (cropRect.top) / mSurfaceSize.mHeight;
        float width = cropRect.width() / mSurfaceSize.mWidth;
        float height = cropRect.height() / mSurfaceSize.mHeight;

        RectF rect = new RectF(left, top, left + width, top + height);
        LELogcat.Log(1, TAG, "getWorldRect: " + rect);
        return rect;
    }

    /**
     * Returns the first clip, searching tracks in list order, whose [mSeqIn, mSeqOut) range holds
     * the time. The last clip of a track also matches exactly at its mSeqOut, so seeking to the
     * very end still finds a clip; an earlier clip's mSeqOut belongs to the next clip. Returns
     * null and logs when nothing matches.
     */
    public synchronized VEClipLite findVideoClipByTime(long currentTime) {
        for (VETrackLite track : mListVideoTrack) {
            for (int clipPosition = 0; clipPosition < track.mTrackClips.size(); clipPosition++) {
                VEClipLite clipLite = track.mTrackClips.get(clipPosition);
                if ((clipLite.mSeqIn <= currentTime && currentTime < clipLite.mSeqOut)
                    || ((clipPosition == track.mTrackClips.size() - 1) && clipLite.mSeqOut == currentTime)) {
                    return clipLite;
                }
            }
        }

        LELogcat.Log(3, TAG, "findVideoClipByTime failed! currentTime: " + currentTime);
        return null;
    }

    /**
     * The index is the position inside a track's clip list, not mClipIndex. The first track long
     * enough wins, so with several video tracks an index past the end of track 0 can return a clip
     * from a later track.
     */
    public synchronized VEClipLite findVideoClipByIndex(int index) {
        for (VETrackLite track : mListVideoTrack) {
            if (track.mTrackClips.size() > index) {
                return track.mTrackClips.get(index);
            }
        }

        LELogcat.Log(3, TAG, "findVideoClipByIndex failed! index: " + index);
        return null;
    }

    /**
     * Collects every audio clip, across all tracks, whose range covers the time. Unlike
     * findVideoClipByTime, the end point is exclusive even for the last clip, and placeholder
     * clips are left out.
     */
    public synchronized ArrayList<VEClipLite> findAudioClipByTime(long mCurrentTimeUs) {
        ArrayList<VEClipLite> clip = new ArrayList<>();
        for (int trackPosition = 0; trackPosition < mListAudioTrack.size(); trackPosition++) {
            VETrackLite track = mListAudioTrack.get(trackPosition);
            for (int clipPosition = 0; clipPosition < track.mTrackClips.size(); clipPosition++) {
                VEClipLite clipLite = track.mTrackClips.get(clipPosition);
                if (clipLite.mSeqIn <= mCurrentTimeUs && clipLite.mSeqOut > mCurrentTimeUs) {
                    if (!clipLite.mFilePath.equals(PLACE_HOLDER)) {
                        clip.add(clipLite);
                    }
                }
            }
        }
        return clip;
    }

    /**
     * Places the clip on a new audio track whose index is one above the highest in use, or 0 when
     * none exist. Returns 0 on success and -1 when insertClipToTrack refuses it.
     */
    private int addAudioTrack(VEClipLite clipLite) {
        return insertClipToTrack(clipLite, getMaxTrackIndex(mListAudioTrack) + 1) ? 0 : -1;
    }

    /**
     * True when any video track holds more than one clip, or holds a single clip that is an image
     * or runs at a speed other than 1; a single plain video clip at normal speed gives false.
     */
    public synchronized boolean isByFps() {
        for (int trackPosition = 0; trackPosition < mListVideoTrack.size(); trackPosition++) {
            VETrackLite track = mListVideoTrack.get(trackPosition);
            if (track.mTrackClips.size() > 1) {
                return true;
            } else {
                for (int clipPosition = 0; clipPosition < track.mTrackClips.size(); clipPosition++) {
                    VEClipLite clipLite = track.mTrackClips.get(clipPosition);
                    if (clipLite.mClipType == ETEClipType.TEClipType_Image) {
                        return true;
                    } else {
                        if (clipLite.m_dSpeedRatio != 1.0f) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds an audio clip from the file's media info, converting the millisecond duration into
     * microseconds; returns null when no info exists. A negative duration triggers a scan with
     * MediaExtractor over the first audio track. Every early return releases both the extractor
     * and vemediaInfo.
     */
    private VEClipLite openAudioClip(MediaInfo mediaInfo) {
        VEMediaInfo vemediaInfo = getMediaInfo(mediaInfo.mMediaPath);
        if (vemediaInfo == null) {
            LELogcat.Log(4, TAG, "can't find media info");
            return null;
        }
        VESequenceLite.VEClipLite audioClip = new VESequenceLite.VEClipLite();
        audioClip.mClipType = ETEClipType.TEClipType_Audio;
        audioClip.mDuration = vemediaInfo.audioDuration * 1000L;
        audioClip.mSampleRate = vemediaInfo.sampleRate;
        audioClip.channelCount = vemediaInfo.channelCount;
        audioClip.mFilePath = mediaInfo.mMediaPath;
        audioClip.encoderDelay = vemediaInfo.encoderDelay;
        if (audioClip.mDuration < 0) {
            // 取文件信息失败，用 MediaExtractor 取时长
            MediaExtractor mediaExtractor = new MediaExtractor();
            try {
                mediaExtractor.setDataSource(vemediaInfo.getpfd());
                // selectTrack is given the mime prefix and returns a negative index when no
                // matching stream exists.
                int index = VEUtilsLite.selectTrack(mediaExtractor, "audio/");
                if (index < 0) {
                    LELogcat.Log(4, TAG, "can't find audio stream!");
                    mediaExtractor.release();
                    vemediaInfo.release();
                    return null;
                } else {
                    mediaExtractor.selectTrack(index);
                    long sampleTimeUs = -1;
                    // Jumps from sync sample to sync sample: record the time, step one sample,
                    // then seek to the next sync point. The loop ends when the time stops moving
                    // or the extractor reports -1. The last recorded sample time becomes the
                    // duration, so it is the start of the final sync sample reached rather than
                    // the exact end of the file.
                    while (sampleTimeUs != mediaExtractor.getSampleTime()) {
                        sampleTimeUs = mediaExtractor.getSampleTime();
                        mediaExtractor.advance();
                        mediaExtractor.seekTo(mediaExtractor.getSampleTime(),
                            MediaExtractor.SEEK_TO_NEXT_SYNC);
                        if (mediaExtractor.getSampleTime() == -1) {
                            break;
                        }
                    }
                    audioClip.mDuration = sampleTimeUs;
                }
            } catch (Exception e) {
                LELogcat.Log(4, TAG,
                    "use mediaExtractor failed when get extractor!  e: " + e.getMessage());
                mediaExtractor.release();
                vemediaInfo.release();
                return null;
            }
            mediaExtractor.release();
        }
        vemediaInfo.release();
        return audioClip;
    }

    /**
     * Attaches the filter to one clip when clipIndex is non-negative, or to every clip of video
     * track 0 when it is negative. It sets needUpdate on the touched clips so the next sync
     * processes them, and registers the filter by its index. Returns the filter index, or -100
     * when video track 0 or the requested clip is missing.
     */
    private int insertFilterToClip(LEFilter filter, int clipIndex) {
        VETrackLite track = getTrack(0, 0);
        if (track == null) {
            return -100;
        }

        if (clipIndex >= 0) {
            // The clip comes from findVideoClipByIndex, which may look beyond track 0.
            VEClipLite clip = findVideoClipByIndex(clipIndex);
            if (clip == null) {
                LELogcat.Log(4, TAG, "index " + clipIndex + " doesn't exist");
                return -100;
            } else {
                clip.clipFilterList.add(filter);
                clip.needUpdate = true;
            }
            LELogcat.Log(2, TAG, "insert filter to clip index: " + clipIndex);
        } else {

            // Holds the same sequence monitor that the synchronized insert and track methods use
            // while walking track 0's clips.
            synchronized (this) {
                for (VESequenceLite.VEClipLite clipLite : track.mTrackClips) {
                    clipLite.clipFilterList.add(filter);
                    clipLite.needUpdate = true;
                }
            }
            LELogcat.Log(2, TAG, "insert filter to all clips");
        }
        // On the new preview path, a per-clip filter lives only on the clip. Otherwise, and for
        // every all-clips filter, the track's filter list also holds it, which makes
        // needEncodeVideo and the remux checks see a filter.
        if (!useNewArchForPreview() || (clipIndex < 0)) {
            track.trackFilterList.add(filter);
        }
        mFilterIndexMap.put(filter.filterIndex, filter);

        markSequenceNeedsUpdate();
        return filter.filterIndex;
    }

    /**
     * Builds an info-sticker filter on track type 0, index 0, with the resource path and, when
     * given, the JSON parameter array. The index is taken from the shared counter here, but the
     * filter is registered only once insertFilterToClip succeeds.
     */
    private LEFilter createInfoSticker(String path, String[] jsonPathParam) {
        int sticker_id = mMaxFilterIndex.getAndIncrement();
        LEFilter filter = new LEFilter(sticker_id);
        filter.filterType = FilterType.INFO_STICKER;
        filter.filterID = "sticker_" + sticker_id;
        filter.setParamValue("track_index", new ParamVal(new ParamVal.U(0)));
        filter.setParamValue("track_type", new ParamVal(new ParamVal.U(0)));
        filter.setParamValue("sticker resource path", new ParamVal(new ParamVal.U(path)));
        if (jsonPathParam != null) {
            filter.setParamValue("sticker info param", new ParamVal(new ParamVal.U(jsonPathParam)));
        }
        return filter;
    }

    /**
     * Image mode gives each clip its own size from calculateClipResolution; video mode shares one
     * output size. The returned object is the stored one, not a copy.
     */
    public VEResolution getVideoRes(VEClipLite clipLite) {
        return mIsImageMode ? clipLite.outputImageRes : mRealVideoRes;
    }

    /**
     * Keeps the directly built VEMediaInfo for images, GIF-style image video and raw RGBA input.
     * For any other type the result of VEUtilsLite.getMediaInfo replaces it, and callers check
     * that result for null.
     */
    public VEMediaInfo getMediaInfo(String path) {
        VEMediaInfo mediainfo = new VEMediaInfo(path);
        if (mediainfo.getMediaType() != MediaType.TEClipType_Image
            && mediainfo.getMediaType() != MediaType.TEClipType_ImageVideo
            && mediainfo.getMediaType() != MediaType.TEClipType_RAW_RGBA) {
            return VEUtilsLite.getMediaInfo(path);
        }
        return mediainfo;
    }

    /**
     * Puts the clip on a new track one index above the highest existing index of its kind; only
     * Audio clips go to the audio list. Returns false for null or when the insert is refused.
     */
    public synchronized boolean addClipToTrack(VEClipLite clip) {
        if (clip == null) {
            return false;
        }

        ETETrackType type =
            clip.mClipType == ETEClipType.TEClipType_Audio ? ETETrackType.TETrackType_Audio
                : ETETrackType.TETrackType_Video;
        return insertClipToTrack(clip, getMaxTrackIndex(
            type == ETETrackType.TETrackType_Audio ? mListAudioTrack : mListVideoTrack) + 1);
    }

    /**
     * Returns -1 for an empty list, so the next index handed out is 0.
     */
    private int getMaxTrackIndex(List<VETrackLite> list) {
        int maxIndex = -1;
        for (VETrackLite track : list) {
            maxIndex = Math.max(maxIndex, track.mTrackIndex);
        }

        return maxIndex;
    }

    /**
     * 校准 mWidth, mHeight 分辨率
     */
    private void calculateImageTargetResolution() {
        // Covers every clip in every video track, not only images, so each clip's input, output
        // and extend sizes are refreshed.
        for (VETrackLite track : mListVideoTrack) {
            for (VEClipLite clipLite : track.mTrackClips) {
                calculateClipResolution(clipLite);
            }
        }
    }

    /**
     * 计算输入，输出，扩展后的的图片/GIF分辨率
     *
     * @param clipLite 片段信息
     */
    public void calculateClipResolution(VEClipLite clipLite) {
        // Computes three image sizes against the user size, or the maximum size when no user size
        // is set. The input size uses only source rotation, the output size applies rotation and
        // crop, and an extend size stretches the output. Without a valid target, only
        // outputImageRes changes (to the raw output size) and the other two keep their earlier
        // values.
        VEResolution userRes = mUserVideoRes.isValid() ? mUserVideoRes : mMaxVideoRes;

        int srcWidth = clipLite.getSrcWidth();
        int srcHeight = clipLite.getSrcHeight();
        VEResolution inputRes = new VEResolution(srcWidth, srcHeight);

        int outputWidth = clipLite.getWidth();
        int outputHeight = clipLite.getHeight();
        VEResolution outputRes = new VEResolution(outputWidth, outputHeight);

        if (userRes.isValid()) {
            clipLite.inputImageRes = ResolutionUtils.fitInside(inputRes, userRes);
            clipLite.outputImageRes = ResolutionUtils.fitInside(outputRes, userRes);

            // Factor that stretches the fitted output until one side reaches the target; it never
            // shrinks. Example: a fitted output of 360x640 inside 720x1280 gives min(2, 2) = 2 and
            // an extend size of 720x1280, while a fitted 720x405 gives min(1, 3.16) = 1 and stays
            // 720x405.
            float scale = Math.min(userRes.mWidth * 1.0f / clipLite.outputImageRes.mWidth,
                userRes.mHeight * 1.0f / clipLite.outputImageRes.mHeight);
            scale = Math.max(scale, 1);
            int newWidth, newHeight;
            // 拉伸后的尺寸按开关选择四舍五入或截断
            if (FeatureToggle.isEnabled()) {
                newWidth = Math.round(clipLite.outputImageRes.mWidth * scale);
                newHeight = Math.round(clipLite.outputImageRes.mHeight * scale);
            } else {
                newWidth = (int) (clipLite.outputImageRes.mWidth * scale);
                newHeight = (int) (clipLite.outputImageRes.mHeight * scale);
            }
            clipLite.extendImageRes = new VEResolution(newWidth, newHeight);
        } else {
            clipLite.outputImageRes = outputRes;
        }
    }

    /**
     * 计算目标分辨率
     */
    public void calculateTargetResolution(int align) {
        // Refreshes every clip's image sizes, then measures only the clips of list element 0. An
        // empty video list leaves the list empty, which makes the default size the result.
        calculateImageTargetResolution();

        List<VEResolution> inputSize = new ArrayList<>();

        if (!mListVideoTrack.isEmpty()) {
            VETrackLite firstTrack = mListVideoTrack.get(0);
            for (VEClipLite clipLite : firstTrack.mTrackClips) {
                inputSize.add(new VEResolution(clipLite.getWidth(), clipLite.getHeight()));
            }
        }

        mRealVideoRes = computeVideoTargetResolution(mUserVideoRes, mMaxVideoRes, inputSize, align, couldResize);
    }

    /**
     * Chooses the output size from the clip sizes: the largest height-to-width ratio among clips
     * decides the shape, the user size (or 576x1024 by default) supplies one side, and the maximum
     * size caps it. Example: one 1080x1920 clip, no user or maximum size, couldResize true: ratio
     * 1.78, intermediate 576x1024, and the invalid maximum yields (-1, -1). The default refit then
     * gives 576x1024 before alignment.
     */
    public static VEResolution computeVideoTargetResolution(VEResolution userRes,
                                                            VEResolution maxRes,
                                                            List<VEResolution> clipList,
                                                            int align, boolean couldResize) {
        VEResolution intermediateRes = new VEResolution(-1, -1);
        VEResolution outputRes = new VEResolution(-1, -1);
        VEResolution currentUserRes = getDefaultRes();
        if (!clipList.isEmpty()) {
            // 获取输入分辨率最小宽高
            float inputWidth = Float.MAX_VALUE, inputHeight = Float.MAX_VALUE;
            // 获取所有片段中最大高宽比
            float fMaxInputHWRatio = -1.0f;

            for (VEResolution source : clipList) {
                float clipWidth = source.mWidth;
                float clipHeight = source.mHeight;
                inputWidth = Math.min(clipWidth, inputWidth);
                inputHeight = Math.min(clipHeight, inputHeight);

                // Height over width per clip; rotation and crop are already folded into the sizes
                // by getWidth and getHeight in calculateTargetResolution.
                fMaxInputHWRatio = Math.max(fMaxInputHWRatio, clipHeight / clipWidth);
            }

            if (couldResize) {
                // 限制在 [9:16, 16:9]
                fMaxInputHWRatio = Math.max(0.5625f, Math.min(1.7777778f, fMaxInputHWRatio));
            }
            currentUserRes = userRes.isValid() ? userRes : getDefaultRes();
            // Ratio of the smallest height to the smallest width, which may come from different
            // clips. When the largest clip ratio is below this, the user height is kept and the
            // width derived; otherwise the user width is kept and the height derived.
            float fMinInputRatio = inputHeight / inputWidth;

            // 调整输出分辨率的长宽参数
            if (fMaxInputHWRatio < fMinInputRatio) {
                intermediateRes.mHeight = currentUserRes.mHeight;
                intermediateRes.mWidth = (int) (intermediateRes.mHeight / fMaxInputHWRatio);
            } else if (fMaxInputHWRatio >= fMinInputRatio) {
                intermediateRes.mWidth = currentUserRes.mWidth;
                intermediateRes.mHeight = (int) (intermediateRes.mWidth * fMaxInputHWRatio);
            }

            // clcFitSizeByMaxSize returns (-1, -1) when maxRes is invalid, which the next check
            // catches.
            outputRes = clcFitSizeByMaxSize(maxRes, intermediateRes);
        }
        // Falls back to the default size as the cap; this applies whenever no maximum was set.
        if (!outputRes.isValid() && intermediateRes.isValid()) {
            outputRes = clcFitSizeByMaxSize(getDefaultRes(), intermediateRes);
        }
        // With no clips both sizes stay invalid, and the result is the default 576x1024.
        if (outputRes.isValid()) {
            currentUserRes = outputRes;
        }

        // Resizable sequences use ResolutionUtils.align. Otherwise the code below floors each side
        // to a multiple of align, keeps the original side when flooring would reach 0, and skips
        // alignment for an align of 0 or less. Example: 1080 with align 16 becomes 1072; 10 with
        // align 16 stays 10.
        if (couldResize) {
            return ResolutionUtils.align(currentUserRes, align);
        }
        if (currentUserRes == null) {
            return new VEResolution();
        }
        if (align <= 0) {
            return new VEResolution(currentUserRes.mWidth, currentUserRes.mHeight);
        }
        int width = currentUserRes.mWidth;
        int height = currentUserRes.mHeight;
        if (width > 0) {
            int alignedWidth = width / align * align;
            if (alignedWidth > 0) {
                width = alignedWidth;
            }
        }

        if (height > 0) {
            int alignedHeight = height / align * align;
            if (alignedHeight > 0) {
                height = alignedHeight;
            }
        }
        return new VEResolution(width, height);
    }

    /**
     * Stores the flag and immediately recomputes mRealVideoRes, with 16-pixel alignment while
     * compiling and 4 otherwise.
     */
    public void setCouldResize(boolean couldResize) {
        this.couldResize = couldResize;
        int mStepAlign = isCompile ? 16 : 4;
        calculateTargetResolution(mStepAlign);
    }

    public boolean couldResize() {
        return couldResize;
    }

    public VEResolution getInitSize() {
        return getInitSize(-1);
    }

    /**
     * Picks the canvas size, each candidate copied: the clip's own size in image mode when a valid
     * index is given, otherwise the background extend size, then the extend size, then the real
     * output size. In video mode the first clip's display crop then scales it down; 720x1280 with
     * a crop of width 0.5 and height 0.25 gives 360x320.
     */
    public VEResolution getInitSize(int index) {
        VEResolution What_H_W = new VEResolution();
        if (index >= 0 && mIsImageMode) {
            VEClipLite currentClip = this.findVideoClipByIndex(index);
            if (currentClip != null) {
                What_H_W = this.getVideoRes(currentClip);
            }
        }
        if (!What_H_W.isValid()) {
            What_H_W = mBgExtendVideoRes.isValid() ? new VEResolution(mBgExtendVideoRes.mWidth, mBgExtendVideoRes.mHeight)
                : (!mExtendVideoRes.isValid() ?
                new VEResolution(mRealVideoRes.mWidth, mRealVideoRes.mHeight)
                : new VEResolution(mExtendVideoRes.mWidth, mExtendVideoRes.mHeight));
        }

        // 视频(非图片)模式下, 若有裁剪, 将裁剪应用到输出分辨率
        if (!mIsImageMode) {
            VEClipLite firstClip = getFirstVideoClip();
            if (firstClip != null && firstClip.mClipType == ETEClipType.TEClipType_Video) {
                RectF cropRect = firstClip.getEffectiveDisplayCropRect();
                if (cropRect != null && !cropRect.isEmpty()) {
                    // Taking the max with 1 keeps a very thin crop from producing a zero-sized
                    // side.
                    int croppedW = Math.max(1, (int) (What_H_W.mWidth * cropRect.width()));
                    int croppedH = Math.max(1, (int) (What_H_W.mHeight * cropRect.height()));
                    LELogcat.Log(2, TAG, "getInitSize: apply clip crop "
                            + What_H_W.mWidth + "x" + What_H_W.mHeight
                            + " * " + cropRect + " → " + croppedW + "x" + croppedH);
                    What_H_W = new VEResolution(croppedW, croppedH);
                }
            }
        }

        return What_H_W;
    }

    /**
     * Reports whether audio must be re-encoded. Any of these forces it: music beyond the source's
     * own sound, a placeholder clip from an image, a codec name without the "audio/" prefix
     * (including clips whose mCodecName was left empty), or a sample rate other than 44100.
     */
    public boolean needEncodeAudio() {
        boolean hasPlaceHolder = false;
        boolean hasInvalidAudio = false;
        int count = 0;

        for (VETrackLite track : mListAudioTrack) {
            for (VEClipLite clipLite : track.mTrackClips) {
                if (clipLite.mClipType == ETEClipType.TEClipType_Audio) {
                    count++;
                }

                if (clipLite.mFilePath.equals(PLACE_HOLDER)) {
                    hasPlaceHolder = true;
                }
                if (!clipLite.mCodecName.startsWith("audio/")) {
                    hasInvalidAudio = true;
                }

                if (clipLite.mSampleRate != AUDIO_SAMPLE_RATE) {
                    hasInvalidAudio = true;
                }
            }
        }

        boolean need = (mOriginalAudioIndex != -1) ? (count > 1) : (count > 0);
        return need || hasPlaceHolder || hasInvalidAudio;
    }

    /**
     * Video needs encoding when any video track carries a track filter or any clip fails
     * canRemuxForClip. Even when all pass, only a single plain video clip escapes encoding.
     * canRemuxForClip may open each file to look for B-frames, so this call can read from disk.
     */
    public boolean needEncodeVideo(int maxBitrate) {
        for (VETrackLite track : mListVideoTrack) {
            if (track.trackFilterList.size() > 0) {
                LELogcat.Log(3, TAG, "video has filter");
                return true;
            }
            for (VEClipLite clipLite : track.mTrackClips) {
                if (!canRemuxForClip(clipLite, maxBitrate)) {
                    return true;
                }
            }
        }
        if (isSingleVideo()) {
            return false;
        }

        return true;
    }


    /**
     * Clip state shared by video, image and audio clips. mSeqIn and mSeqOut place the clip on the
     * timeline, and mTrimIn and mTrimOut select the source range, all in microseconds, with source
     * length = timeline length x m_dSpeedRatio. Fields named update* hold staged edits guarded by
     * updateLock until syncClipEditInfo copies them into the committed fields.
     */
    public static class VEClipLite {
        public long mDuration;
        /**
         * Set by insertClipToTrack to the clip's position in its track, and by adjustClipPositions
         * after reordering.
         */
        public int mClipIndex = -1;
        public int mTrackIndex = -1;
        public int channelCount;
        public ETEClipType mClipType = ETEClipType.TEClipType_Unknown;
        public String mFilePath = null;
        /**
         * Playback speed; a ratio of 2 consumes two microseconds of source per microsecond of
         * timeline.
         */
        public float m_dSpeedRatio = 1;
        public long mTrimIn;
        /**
         * Stays -1 until setup fills it from the file duration or the caller's trim end.
         */
        public long mTrimOut = -1;
        public long mFileDuration;
        public long mSeqIn;
        public long mSeqOut;
        public int mFps;
        /**
         * Pixel crop on the source frame before rotation. When set and non-empty, its size
         * replaces mWidth and mHeight in getOriginalSrcWidth and getOriginalSrcHeight.
         */
        public Rect mSrcCropRect;
        /**
         * Normalized 0-to-1 rect produced by calculateCrop; getWidth and getHeight multiply the
         * pre-crop size by its width and height.
         */
        public RectF mCropRect; // 输出裁剪
        /**
         * Rotation in degrees from the file and from the user; their sum decides whether width and
         * height swap and whether remuxing is allowed.
         */
        public int mSrcRotate;
        public int mUserRotate;
        /**
         * Image sizes written by calculateClipResolution: fitted input, fitted output, and the
         * output stretched toward the target.
         */
        public VEResolution inputImageRes = new VEResolution();
        public VEResolution outputImageRes = new VEResolution();
        public VEResolution extendImageRes = new VEResolution();
        public int bitRate;
        public int mSampleRate;
        public float mSar = 1;
        public int mWidth = -1;
        public int mHeight = -1;
        public int mColorFormat = -1;
        /**
         * The pixel crop rect as supplied, kept next to its normalized form in mCropRect.
         */
        public RectF nativeCropRect = null;
        public RectF updateCropRect; // 相对原图裁剪
        public Rect updateSrcCropRect; // 相对原图裁剪
        public float mScale = 1;
        /**
         * Staged scale; 0 or less means none is pending, so readers fall back to mScale.
         */
        public float updateScale;
        public VEVector2F mOffset; // 默认[-1, 1]，中心为[0,0]
        /**
         * Staged offset; null means none is pending.
         */
        public VEVector2F updateOffset;
        /**
         * Guards the update* fields and their commit. The sequence's edit methods lock it, and
         * Java monitors are reentrant, so edit can call scale, crop and translate while already
         * holding it.
         */
        public final Object updateLock = new Object();

        /**
         * Set by edits and filter changes, and cleared by syncClipEditInfo after committing.
         * volatile makes a flag set on one thread visible to the thread that syncs.
         */
        public volatile boolean needUpdate = false;
        public String mCodecName = "";
        public float mVolume = 1.0f;
        /**
         * Lock object for setVolume and getVolume.
         */
        public Object mVolumeLock = 1.0f;
        public int encoderDelay = 0;

        public boolean mIsLoop;

        /**
         * Copy-on-write list, so readers can iterate filters while another thread adds or removes
         * one; the filters are shared objects, not per-clip copies.
         */
        public final List<LEFilter> clipFilterList = new CopyOnWriteArrayList<>();
        /**
         * addTransitions stores the transition between this clip and the next in preTrans, and the
         * one between the previous clip and this one in afterTrans.
         */
        public LETransition preTrans = null;
        public LETransition afterTrans = null;

        /**
         * Copies timing, trim, geometry, image sizes, audio format and the filter list, sharing
         * the same filter objects. Fields not assigned here keep their defaults in the copy, among
         * them mSeqIn, mSeqOut, mTrackIndex, mCodecName, mColorFormat, mSar, the pending update*
         * values and both transitions. The slow-motion and looping callers set the timeline
         * positions themselves.
         */
        public VEClipLite copy() {
            VEClipLite clipLite = new VEClipLite();
            clipLite.mClipIndex = mClipIndex;
            clipLite.mDuration = mDuration;
            clipLite.mFilePath = mFilePath;
            clipLite.m_dSpeedRatio = m_dSpeedRatio;
            clipLite.mTrimIn = mTrimIn;
            clipLite.mTrimOut = mTrimOut;
            clipLite.mFileDuration = mFileDuration;
            clipLite.mFps = mFps;
            clipLite.mSrcRotate = mSrcRotate;
            clipLite.mUserRotate = mUserRotate;
            clipLite.mSrcCropRect = mSrcCropRect == null ? null : new Rect(mSrcCropRect);
            clipLite.mCropRect = mCropRect == null ? null : new RectF(mCropRect);
            clipLite.nativeCropRect = nativeCropRect == null ? null : new RectF(nativeCropRect);
            clipLite.mScale = mScale;
            clipLite.mOffset = mOffset == null ? null : new VEVector2F(mOffset);
            clipLite.bitRate = bitRate;
            clipLite.mSampleRate = mSampleRate;
            clipLite.mWidth = mWidth;
            clipLite.mHeight = mHeight;
            clipLite.inputImageRes = new VEResolution(inputImageRes);
            clipLite.outputImageRes = new VEResolution(outputImageRes);
            clipLite.extendImageRes = new VEResolution(extendImageRes);
            clipLite.channelCount = channelCount;
            clipLite.mVolume = mVolume;
            clipLite.mClipType = mClipType;
            clipLite.encoderDelay = encoderDelay;
            clipLite.clipFilterList.addAll(clipFilterList);

            return clipLite;
        }

        public VEClipLite() {
            m_dSpeedRatio = 1;
            mDuration = 0;
        }

        /**
         * True when the clip is scaled, moved or user-rotated; mOffset must be non-null here.
         */
        public boolean needExtendInput() {
            return !RectUtils.floatEquals(mScale, 1) || !mOffset.isZero() || mUserRotate != 0;
        }

        /**
         * Turns a pixel crop on the source into a 0-to-1 rect and rotates it by the source
         * rotation within the unit square. Null or empty input gives null, which callers store to
         * clear the crop. Example: a source of 1920x1080 and a crop of (480, 270, 1440, 810) give
         * (0.25, 0.25, 0.75, 0.75).
         */
        public RectF calculateCrop(RectF crop) {
            if (crop == null || crop.isEmpty()) {
                return null;
            }

            int w = getOriginalSrcWidth(), h = getOriginalSrcHeight();
            float l = crop.left, t = crop.top, r = crop.right / w, b = crop.bottom / h;
            RectF cropRect = new RectF(l / w, t / h, r, b);
            RectUtils.rotate(cropRect, mSrcRotate, 1, 1);
            return cropRect;
        }

        /**
         * Returns the committed crop first. Otherwise a pending pixel crop is converted on the
         * fly, so getInitSize can size the surface before the sync runs.
         */
        public RectF getEffectiveDisplayCropRect() {
            if (mCropRect != null && !mCropRect.isEmpty()) {
                return mCropRect;
            }
            if (updateCropRect != null && !updateCropRect.isEmpty()) {
                return calculateCrop(updateCropRect);
            }
            return null;
        }

        /**
         * Sums source and user rotation: 90 and 270 swap the axes, 0 and 180 do not, so 90 + 90 =
         * 180 gives false.
         */
        private boolean isRotate() {
            return (mSrcRotate + mUserRotate) % 180 == 90;
        }

        /**
         * Source rotation only, used for the input image size.
         */
        private boolean isSrcRotate() {
            return mSrcRotate % 180 == 90;
        }

        public int getRotate() {
            return mSrcRotate + mUserRotate;
        }

        /**
         * Display size before the normalized crop: the source size (or source crop size), with
         * axes swapped by the total rotation.
         */
        public int getHeightBeforeCrop() {
            return isRotate() ? getOriginalSrcWidth() : getOriginalSrcHeight();
        }

        public int getWidthBeforeCrop() {
            return isRotate() ? getOriginalSrcHeight() : getOriginalSrcWidth();
        }

        public int getOriginalSrcWidth() {
            return mSrcCropRect != null && !mSrcCropRect.isEmpty() ? mSrcCropRect.width() : mWidth;
        }

        public int getOriginalSrcHeight() {
            return mSrcCropRect != null && !mSrcCropRect.isEmpty() ? mSrcCropRect.height() : mHeight;
        }

        /**
         * Pre-crop height times the crop's height fraction, truncated; 1080 x 0.5 gives 540.
         */
        public int getHeight() {
            float ratio = 1;
            if (mCropRect != null && !mCropRect.isEmpty()) {
                ratio = mCropRect.height();
            }
            return (int) (getHeightBeforeCrop() * ratio);
        }

        /**
         * Same as getHeight along the width axis.
         */
        public int getWidth() {
            float ratio = 1;
            if (mCropRect != null && !mCropRect.isEmpty()) {
                ratio = mCropRect.width();
            }
            return (int) (getWidthBeforeCrop() * ratio);
        }

        /**
         * Unlike getWidthBeforeCrop, ignores user rotation.
         */
        public int getSrcWidth() {
            return isSrcRotate() ? getOriginalSrcHeight() : getOriginalSrcWidth();
        }

        public int getSrcHeight() {
            return isSrcRotate() ? getOriginalSrcWidth() : getOriginalSrcHeight();
        }

        public VEResolution getRes() {
            return new VEResolution(mWidth, mHeight);
        }

        /**
         * Width over height after rotation and crop; a zero height yields infinity or NaN under
         * float division.
         */
        public float getRatio() {
            return getWidth() * 1.f / getHeight();
        }

        public void setVolume(float volume) {
            synchronized (mVolumeLock) {
                this.mVolume = volume;
            }
        }

        public float getVolume() {
            synchronized (mVolumeLock) {
                return mVolume;
            }
        }

        public void setPreTrans(LETransition preTrans) {
            this.preTrans = preTrans;
        }

        public void setAfterTrans(LETransition afterTrans) {
            this.afterTrans = afterTrans;
        }

        /**
         * Each call opens the file anew (MediaUriParser).
         */
        public FileDescriptor getFd() {
            return new MediaUriParser(mFilePath).getFileDescriptor();
        }
    }

    public BackgroundInfo getBackgroundInfo() {
        return mBackgroundInfo;
    }

    /**
     * Raises the dirty flag only on the new preview path. In every other case it returns without
     * change, logging when the toggle is on but preview is off.
     */
    public void markSequenceNeedsUpdate() {
        if (!useNewArchForPreview()) {
            if (enableEditorDecodeRefactor) {
                LELogcat.Log(1, TAG, "use new arch but preview is: " + isPreview);
            }
            return;
        }
        LELogcat.Log(1, TAG, "markSequenceNeedsUpdate");
        needUpdateSequence.set(true);
    }

    public boolean checkAndResetSequenceUpdateFlag() {
        // getAndSet reads and clears in one step, so a flag raised between a separate read and
        // clear cannot be lost.
        boolean result = needUpdateSequence.getAndSet(false);
        if (result) {
            LELogcat.Log(1, TAG, "needUpdateSequence");
        }
        return result;
    }

    /**
     * True only when the refactor toggle was on at construction and the sequence is in preview.
     */
    private boolean useNewArchForPreview() {
        boolean result = false;
        if (enableEditorDecodeRefactor) {
            result = isPreview;
        }

        return result;
    }

    /**
     * Builds a second sequence; deleteSlowMotionEffect uses one to keep the filter lists from
     * before its change. Tracks and clips are copied, resolutions are new objects, and the
     * background info is rebuilt. The filter and transition maps are new maps holding the same
     * filter objects, while mMaxFilterIndex is the very same counter. mSurfaceSize, isPreview and
     * the current time are not carried over.
     */
    public VESequenceLite copy() {
        VESequenceLite newSequence = new VESequenceLite();
        for (VETrackLite track : mListVideoTrack) {
            newSequence.mListVideoTrack.add(track.copy());
        }
        for (VETrackLite track : mListAudioTrack) {
            newSequence.mListAudioTrack.add(track.copy());
        }

        newSequence.mIsImageMode = mIsImageMode;

        newSequence.mMaxVideoRes = new VEResolution(mMaxVideoRes);
        newSequence.mUserVideoRes = new VEResolution(mUserVideoRes);
        newSequence.mRealVideoRes = new VEResolution(mRealVideoRes);
        newSequence.mExtendVideoRes = new VEResolution(mExtendVideoRes);
        newSequence.mBgExtendVideoRes = new VEResolution(mBgExtendVideoRes);

        newSequence.mStartTime = mStartTime;
        newSequence.mEndTime = mEndTime;
        newSequence.mAudioEndTime = mAudioEndTime;
        newSequence.mUserStartTime = mUserStartTime;
        newSequence.mUserEndTime = mUserEndTime;
        newSequence.mOriginalAudioIndex = mOriginalAudioIndex;
        newSequence.mOriginalVideoIndex = mOriginalVideoIndex;

        newSequence.mMaxFilterIndex = mMaxFilterIndex;
        newSequence.mFilterIndexMap.putAll(mFilterIndexMap);

        newSequence.mTransIndexMap.putAll(mTransIndexMap);

        newSequence.isCompile = isCompile;
        newSequence.couldResize = couldResize;
        newSequence.needUpdateSequence.set(needUpdateSequence.get());
        newSequence.mBackgroundInfo = new BackgroundInfo(this.mBackgroundInfo.width, this.mBackgroundInfo.height, this.mBackgroundInfo.beginColor, this.mBackgroundInfo.endColor);
        return newSequence;
    }

    // 设置编辑相关函数
    public RectF getClipCropRect(int clipIndex, RectF input){
        // Converts a crop rect given in surface pixels into pixels of the clip's pre-crop frame,
        // then rotates it back by the source rotation into source-frame coordinates. Edges that
        // meet the clip's edges snap to 0 or the full size. Example: a 1080-wide clip spanning the
        // whole surface width has a ratio of 1/1080, so an input left edge at 0.25 of the surface
        // gives l = 270.
        VEClipLite clipLite = findVideoClipByIndex(clipIndex);
        if (clipLite == null) {
            LELogcat.Log(3, TAG, clipIndex + " clip doesn't exist!");
            return null;
        }
        synchronized (clipLite.updateLock) {
            RectF clipWorldRect = getClipWorldRect(clipLite, -1);
            RectF inputWorldRect = getWorldRect(input);
            int clipWidth = clipLite.getWidthBeforeCrop();
            int clipHeight = clipLite.getHeightBeforeCrop();

            // 计算mCropRect时的系数
            float clipWorldWidthRatio = clipWorldRect.width() / clipWidth;
            float clipWorldHeightRatio = clipWorldRect.height() / clipHeight;

            float l = RectUtils.floatEquals(inputWorldRect.left, clipWorldRect.left) ? 0
                : (inputWorldRect.left - clipWorldRect.left) / clipWorldWidthRatio;
            float t = RectUtils.floatEquals(inputWorldRect.top, clipWorldRect.top) ? 0
                : (inputWorldRect.top - clipWorldRect.top) / clipWorldHeightRatio;

            // Right and bottom are measured from the clip's left and top edges, so the result is
            // an absolute rect, not a size.
            float r = RectUtils.floatEquals(inputWorldRect.right, clipWorldRect.right) ? clipWidth
                : (inputWorldRect.right - clipWorldRect.left) / clipWorldWidthRatio;
            float b = RectUtils.floatEquals(inputWorldRect.bottom, clipWorldRect.bottom) ? clipHeight
                : (inputWorldRect.bottom - clipWorldRect.top) / clipWorldHeightRatio;

            // 防止结果为NaN或Infinite
            if (Float.isNaN(l) || Float.isNaN(t) || Float.isNaN(r) || Float.isNaN(b)
                || Float.isInfinite(l) || Float.isInfinite(t) || Float.isInfinite(r)
                || Float.isInfinite(b)) {
                // A zero-sized clip or surface leads to division by zero; returning null tells the
                // caller that no crop could be derived.
                LELogcat.Log(3, TAG,"invalid cropRect!"
                    + " clipWorldRect: " + clipWorldRect
                    + ", clipWidth: " + clipWidth + ", clipWorldWidthRatio: " + clipWorldWidthRatio
                    + ", clipHeight: " + clipHeight + ", clipWorldHeightRatio: " + clipWorldHeightRatio);
                return null;
            }
            RectF result = new RectF(l, t, r, b);
            RectUtils.rotate(result, 360 - clipLite.mSrcRotate, clipLite.mWidth, clipLite.mHeight);

            LELogcat.Log(1, TAG, "getClipCropRect: " + result);
            return result;
        }

    }

    /**
     * Returns, for each edge, how far the limit rect lies from the clip's rect at lastScale, in
     * surface pixels. Positive left or top means the limit edge is right of or below the clip
     * edge. Example: on a 720-wide surface, a clip left edge at 0.1 and a limit left edge at 0
     * give l = -72.
     */
    public RectF getClipCropRectDiff(int clipIndex, RectF limitRect, float lastScale) {
        VEClipLite clipLite = findVideoClipByIndex(clipIndex);
        if (clipLite == null) {
            LELogcat.Log(3, TAG, clipIndex + " clip doesn't exist!");
            return null;
        }
        synchronized (clipLite.updateLock) {

            RectF clipWorldRect = getClipWorldRect(clipLite,
                lastScale);
            RectF inputWorldRect = getWorldRect(limitRect);
            float l = (inputWorldRect.left - clipWorldRect.left) * mSurfaceSize.mWidth;
            float t = (inputWorldRect.top - clipWorldRect.top) * mSurfaceSize.mHeight;

            float r = (inputWorldRect.right - clipWorldRect.right) * mSurfaceSize.mWidth;
            float b = (inputWorldRect.bottom - clipWorldRect.bottom) * mSurfaceSize.mHeight;

            RectF result = new RectF(l, t, r, b);
            LELogcat.Log(1, TAG, "getClipCropRectDiff: " + result);
            return result;
        }
    }

    /**
     * Returns 0 when no clip exists at the index; otherwise the staged scale if one is pending,
     * else the committed one.
     */
    public float getClipScale(int clipIndex) {
        VEClipLite clipLite = findVideoClipByIndex(clipIndex);
        if (clipLite == null) {
            LELogcat.Log(3, TAG, clipIndex + " clip doesn't exist!");
            return 0.0f;
        }
        synchronized (clipLite.updateLock) {
            return clipLite.updateScale > 0 ? clipLite.updateScale : clipLite.mScale;
        }
    }

    public float getClipScale(VEClipLite clipLite) {
        synchronized (clipLite.updateLock) {
            return clipLite.updateScale > 0 ? clipLite.updateScale : clipLite.mScale;
        }
    }

    /**
     * Converts the normalized offset into pixels from the centre for a frame of the given size.
     * The full -1 to 1 range spans the frame, so x = 0.5 on a width of 720 gives 180.
     */
    public VEVector2F getClipOffset(VEClipLite clipLite, int size_w, int size_h) {

        synchronized (clipLite.updateLock) {
            VEVector2F offset = clipLite.updateOffset != null ? clipLite.updateOffset
                : clipLite.mOffset;
            float t_x = offset.x / 2f * size_w;
            float t_y = offset.y / 2f * size_h;
            VEVector2F vec2f = new VEVector2F(t_x, t_y);
            return vec2f;
        }
    }

    /**
     * Stages scale 1 and a zero offset; crops are untouched, and nothing changes until
     * syncClipEditInfo commits it.
     */
    public int resetEdit(VEClipLite clipLite) {
        synchronized (clipLite.updateLock) {
            clipLite.updateScale = 1;
            clipLite.updateOffset = new VEVector2F();
            LELogcat
                .Log(1, TAG, "resetEdit index: " + clipLite.mClipIndex);
            return 0;
        }
    }

    /**
     * Stages a pixel crop relative to the source frame, stored as the caller's own object. An
     * empty rect clears the committed crop at sync, because calculateCrop then returns null.
     */
    public int crop(VEClipLite clipLite, RectF crop) {
        synchronized (clipLite.updateLock) {
            clipLite.updateCropRect = crop;
            LELogcat.Log(1, TAG,
                "crop index: " + clipLite.mClipIndex + ", rect: " + crop);
            return 0;
        }
    }

    /**
     * Stages a copy of the source crop. At sync, an empty rect clears mSrcCropRect and a non-empty
     * one replaces it.
     */
    public int cropSrc(VEClipLite clipLite, Rect crop) {
        synchronized (clipLite.updateLock) {
            clipLite.updateSrcCropRect = new Rect(crop);
            LELogcat.Log(2, TAG,
                "cropSrc index: " + clipLite.mClipIndex + ", rect: " + crop);
            return 0;
        }
    }

    /**
     * Adds a pixel displacement to the staged offset. The offset spans -1 to 1 across the surface,
     * so pixels are divided by the surface size and doubled: 72 pixels on a 720-wide surface moves
     * x by 0.2.
     */
    public int translate(VEClipLite clipLite, float x, float y) {
        synchronized (clipLite.updateLock) {
            VEVector2F offset =
                clipLite.updateOffset != null ? clipLite.updateOffset : clipLite.mOffset;
            float t_x = x / mSurfaceSize.mWidth * 2f;
            float t_y = y / mSurfaceSize.mHeight * 2f;
            float new_x = offset.x + t_x;
            float new_y = offset.y + t_y;
            clipLite.updateOffset = new VEVector2F(new_x, new_y);
            LELogcat.Log(1, TAG,
                "translate index: " + clipLite.mClipIndex + ", diff: (" + x + "," + y
                    + ") ,oldOffset: (" + offset.x + "," + offset.y + "), offsetDiff: (" + t_x
                    + "," + t_y + "), newOffset: (" + clipLite.updateOffset.x + ","
                    + clipLite.updateOffset.y + ")");
            return 0;
        }
    }

    /**
     * Multiplies the current scale by the given factor around a pixel anchor, shifting the offset
     * so the content under the anchor stays put. Example on a 720-wide surface with offset 0,
     * factor 2 and anchor x 540: normX 0.75, scaledX 0.5 + 0.25 x 2 = 1.0, offsetDiffX 2 x (0.75 -
     * 1.0) = -0.5. The new centre at 0.25 is 0.5 away from 0.75, matching the doubled distance.
     */
    public int scale(VEClipLite clipLite, float scale, float px, float py) {
        synchronized (clipLite.updateLock) {
            float oldScale = clipLite.updateScale > 0 ? clipLite.updateScale : clipLite.mScale;
            VEVector2F oldOffset =
                clipLite.updateOffset != null ? clipLite.updateOffset : clipLite.mOffset;

            // 输入px,py归一化到[0, 1]内
            float normX = px / this.mSurfaceSize.mWidth;
            float normY = py / this.mSurfaceSize.mHeight;

            // 原offset的中心点
            float offsetCenterX = oldOffset.x / 2f + 0.5f;
            float offsetCenterY = oldOffset.y / 2f + 0.5f;

            // px,py经过scale变换后的坐标
            float scaledX = offsetCenterX + (normX - offsetCenterX) * scale;
            float scaledY = offsetCenterY + (normY - offsetCenterY) * scale;

            // 计算位移,换算回[-1, 1]坐标系
            float offsetDiffX = 2 * (normX - scaledX);
            float offsetDiffY = 2 * (normY - scaledY);

            clipLite.updateScale = oldScale * scale;

            clipLite.updateOffset = new VEVector2F(
                oldOffset.x + offsetDiffX,
                oldOffset.y + offsetDiffY);
            LELogcat.Log(1, TAG,
                "scale index: " + clipLite.mClipIndex + ", surfaceSize: " + this.mSurfaceSize + ", anchor: (" + px + ","
                    + py + "), oldScale: " + oldScale + ", scaleDiff: " + scale + ", newScale: " + clipLite.updateScale
                    + ", oldOffset: (" + oldOffset.x + "," + oldOffset.y + "), offsetDiff: (" + offsetDiffX + ","
                    + offsetDiffY + ")" + ", newOffset: ("
                    + clipLite.updateOffset.x + "," + clipLite.updateOffset.y + ")");
            return 0;
        }
    }

    /**
     * Applies a batch of edit actions to one clip, in order, while holding its updateLock, then
     * flags the clip and the sequence. Each action only stages values; syncClipEditInfo commits
     * them. Returns -100 when the index has no clip, otherwise 0.
     */
    public int edit(ClipEditRequest request) {
        VEClipLite clipLite = findVideoClipByIndex(request.clipIndex);
        if (clipLite == null) {
            LELogcat.Log(3, TAG, request.clipIndex + " clip doesn't exist!");
            return -100;
        }
        synchronized (clipLite.updateLock) {
            for (ClipEditAction action : request.actions) {
                switch (action) {
                    case Reset:
                        resetEdit(clipLite);
                        break;
                    case CropSrc:
                        cropSrc(clipLite, null);
                        break;
                    case Crop:
                        crop(clipLite, action.cropRect);
                        break;
                    // Example: a target of 2 with a current scale of 1.5 gives a factor of 1.333
                    // for scale.
                    case ScaleAbsolute: {
                        // 绝对缩放换算成相对当前缩放的比例
                        float scaleDiff = action.scale / getClipScale(clipLite);
                        VEVector2F anchor = action.anchor;
                        // With no anchor, scaling is about the clip's own centre, which leaves the
                        // offset unchanged.
                        if (anchor == null) {
                            anchor = getClipCenter(clipLite);
                        }
                        scale(clipLite, scaleDiff, anchor.x, anchor.y);
                        break;
                    }
                    case ScaleRelative: {
                        VEVector2F anchor = action.anchor;
                        if (anchor == null) {
                            anchor = getClipCenter(clipLite);
                        }
                        scale(clipLite, action.scale, anchor.x, anchor.y);
                        break;
                    }
                    case Translate: {
                        VEVector2F translation = action.translation;
                        translate(clipLite, translation.x, translation.y);
                        break;
                    }
                    default:
                        break;
                }
            }
            // Set inside the lock, so the sync sees the staged values together with the flag.
            clipLite.needUpdate = true;
        }
        markSequenceNeedsUpdate();
        return 0;
    }

    /**
     * Commits a clip's staged edits and reports them. It proceeds only when needUpdate is set and
     * one of these holds: image mode, a valid background in video mode, or the video-edit gate
     * allows it. The returned FrameEditInfo carries the staged rects captured before the commit,
     * the effective scale and offset, and whether the source crop and the sequence changed.
     * Otherwise an empty FrameEditInfo is returned and the staged values stay pending.
     */
    public FrameEditInfo syncClipEditInfo(VEClipLite clipLite) {
        boolean bgResZ = !mIsImageMode ? mBackgroundInfo.isValid() : true;
        boolean videoEdit = FeatureGate.isVideoEditAllowed();
        if (clipLite.needUpdate && (bgResZ || videoEdit)) {
            Rect srcCrop = clipLite.updateSrcCropRect;
            RectF crop = clipLite.updateCropRect;
            float scale = clipLite.updateScale > 0 ? clipLite.updateScale : clipLite.mScale;
            VEVector2F offset = clipLite.updateOffset != null ? clipLite.updateOffset : clipLite.mOffset;
            boolean srcCropChanged = false;
            boolean sequenceChanged = false;

            if (clipLite.needUpdate) {
                synchronized (clipLite.updateLock) {
                    // An empty staged source crop clears the committed one by storing null.
                    if (clipLite.updateSrcCropRect != null) {
                        clipLite.mSrcCropRect =
                            clipLite.updateSrcCropRect.isEmpty() ? null : clipLite.updateSrcCropRect;
                        clipLite.updateSrcCropRect = null;
                        srcCropChanged = true;
                    }
                    // The normalized crop replaces mCropRect and the raw pixel rect goes to
                    // nativeCropRect. The image sizes are recomputed because getWidth and
                    // getHeight now give a different output size.
                    if (clipLite.updateCropRect != null) {
                        clipLite.mCropRect = clipLite.calculateCrop(clipLite.updateCropRect);
                        clipLite.nativeCropRect = clipLite.updateCropRect;
                        LELogcat.Log(2, TAG, "syncClipEditInfo: APPLY"
                            + " crop clip=" + clipLite.mClipIndex
                            + " srcRotate=" + clipLite.mSrcRotate
                            + " srcWxH=" + clipLite.getOriginalSrcWidth() + "x" + clipLite.getOriginalSrcHeight()
                            + " updateCropRect(in)=" + clipLite.updateCropRect
                            + " → nativeCropRect=" + clipLite.nativeCropRect
                            + " mCropRect(display-norm)=" + clipLite.mCropRect);
                        clipLite.updateCropRect = null;

                        calculateClipResolution(clipLite);
                    } else if (srcCropChanged) {
                        calculateClipResolution(clipLite);
                    }
                    // Clearing to 0 and null marks the staged values as consumed, so later readers
                    // fall back to the committed fields.
                    if (clipLite.updateScale > 0) {
                        clipLite.mScale = clipLite.updateScale;
                        clipLite.updateScale = 0;
                    }
                    if (clipLite.updateOffset != null) {
                        clipLite.mOffset = clipLite.updateOffset;
                        clipLite.updateOffset = null;
                    }
                    clipLite.needUpdate = false;
                }

                // Runs only on the new preview path; the returned flag tells the caller the
                // sequence was marked.
                if (useNewArchForPreview()) {
                    markSequenceNeedsUpdate();
                    sequenceChanged = true;
                }
            }


            return new FrameEditInfo(srcCrop, crop, scale, offset, srcCropChanged, sequenceChanged);
        } else {
            // 诊断：当短路时，若 clip 上仍带有未消费的 crop 参数，说明此编辑可能从未生效
            if (clipLite.updateCropRect != null || clipLite.updateSrcCropRect != null) {
                LELogcat.Log(3, TAG, "syncClipEditInfo: SHORT-CIRCUIT but pending crop present!"
                    + " clip=" + clipLite.mClipIndex + " needUpdate=" + clipLite.needUpdate
                    + " isImageMode=" + mIsImageMode + " bgValid=" + mBackgroundInfo.isValid()
                    + " allowVideoEdit=" + videoEdit
                    + " updateCropRect=" + clipLite.updateCropRect
                    + " updateSrcCropRect=" + clipLite.updateSrcCropRect);
            }
            return new FrameEditInfo();
        }
    }

    /**
     * Flags every video clip holding the filter so the next sync processes it again; a null filter
     * matches no clip.
     */
    public synchronized void setClipNeedUpdate(LEFilter filter) {
        for (VETrackLite track : mListVideoTrack) {
            for (VEClipLite clipLite : track.mTrackClips) {
                if (clipLite.clipFilterList.contains(filter)) {
                    clipLite.needUpdate = true;
                }
            }
        }
    }

    /**
     * Creates one transition per adjacent clip pair of the track found by getTrack, using
     * transParam[i] for the gap after clip i. A shorter array stops early, and a null entry leaves
     * that gap without a transition. Each transition starts at clip A's mSeqOut, lasts the param's
     * duration times 1000, is linked into both clips, and is registered under its gap index, which
     * is also the returned id. Returns null when no track is found.
     */
    public int[] addTransitions(int trackIndex,
                                BaseFilterParam[] transParam) {
        VETrackLite track = getTrack(0, trackIndex);
        if (track == null) {
            return null;
        }

        // EG: 3个片段，需要2个转场特效
        ArrayList<Integer> transIds = new ArrayList<>();
        for (int i = 0; i < track.mTrackClips.size() - 1; i++) {
            VEClipLite clipA = track.mTrackClips.get(i);
            VEClipLite clipB = track.mTrackClips.get(i + 1);

            if (transParam.length <= i) {
                break;
            }
            if (transParam[i] == null) { // params 数组可能会出现空值的情况
                continue;
            }
            TransitionFilterParam param = (TransitionFilterParam) transParam[i];

            LETransition transition = new LETransition();
            transition.setClipAB(clipA, clipB);
            transition.effectName = param.name;
            transition.duration = param.duration * 1000L;
            // 设置转场效果起始时间
            transition.setSequenceInOut(clipA.mSeqOut,
                param.duration * 1000L + clipA.mSeqOut);
            transition.transId = i;
            clipA.preTrans = transition;
            clipB.afterTrans = transition;
            mTransIndexMap.put(i, transition);
            transIds.add(i);
        }

        int[] ids = new int[transIds.size()];
        for (int i = 0; i < transIds.size(); i++) {
            ids[i] = transIds.get(i);
        }
        return ids;
    }

    /**
     * Removes each listed transition: unknown ids are skipped, and any video clip whose preTrans
     * or afterTrans has the same transId loses that link before the map entry is dropped.
     */
    public synchronized void deleteTransitions(int[] transitionIds) {
        for (int i = 0; i < transitionIds.length; i++) {
            LETransition transition = mTransIndexMap.get(transitionIds[i]);
            if (transition == null) {
                continue;
            }
            for (VETrackLite track : mListVideoTrack) {
                for (int j = 0; j < track.mTrackClips.size(); j++) {
                    VEClipLite clipLite = track.mTrackClips.get(j);
                    if (clipLite.preTrans != null && clipLite.preTrans.transId == transition.transId) {
                        clipLite.preTrans = null;
                    }
                    if (clipLite.afterTrans != null && clipLite.afterTrans.transId == transition.transId) {
                        clipLite.afterTrans = null;
                    }
                }
            }
            mTransIndexMap.remove(transitionIds[i]);
        }
    }

    public int getOriginalMusicIndex() {
        return mOriginalAudioIndex;
    }

    /**
     * Size of the first clip's decoded frame, ignoring rotation and crops, or the computed output
     * size when there is no clip.
     */
    public VEResolution getRemuxSize() {
        if (mListVideoTrack != null && mListVideoTrack.size() > 0 && mListVideoTrack.get(0).mTrackClips.size() > 0) {
            VEClipLite firstClip = mListVideoTrack.get(0).mTrackClips.get(0);
            return new VEResolution(firstClip.mWidth, firstClip.mHeight);
        }
        return mRealVideoRes;
    }

    public VEClipLite getFirstVideoClip() {
        if (mListVideoTrack != null && mListVideoTrack.size() > 0) {
            if (mListVideoTrack.get(0).mTrackClips.size() > 0) {
                return mListVideoTrack.get(0).mTrackClips.get(0);
            }
        }
        return null;
    }

    /**
     * Collects image, image-video and raw RGBA clips from every video track, in track order and
     * then clip order.
     */
    public synchronized ArrayList<VEClipLite> getAllImageClip() {
        ArrayList<VEClipLite> videoClip = new ArrayList<>();
        for (int i = 0; i < mListVideoTrack.size(); i++) {
            VETrackLite track = mListVideoTrack.get(i);
            for (int j = 0; j < track.mTrackClips.size(); j++) {
                VEClipLite clipLite = track.mTrackClips.get(j);
                if(clipLite.mClipType == ETEClipType.TEClipType_Image
                    || clipLite.mClipType == ETEClipType.TEClipType_ImageVideo
                    || clipLite.mClipType == ETEClipType.TEClipType_RAW_RGBA) {
                    videoClip.add(clipLite);
                }
            }
        }
        return videoClip;
    }

    /**
     * Collects only clips of the plain Video type.
     */
    public synchronized ArrayList<VEClipLite> getAllVideoClip() {
        ArrayList<VEClipLite> videoClip = new ArrayList<>();
        for (int i = 0; i < mListVideoTrack.size(); i++) {
            VETrackLite track = mListVideoTrack.get(i);
            for (int j = 0; j < track.mTrackClips.size(); j++) {
                VEClipLite clipLite = track.mTrackClips.get(j);
                if(clipLite.mClipType == ETEClipType.TEClipType_Video) {
                    videoClip.add(clipLite);
                }
            }
        }
        return videoClip;
    }

    /**
     * Checks, in order, whether a clip's stream can be copied without decoding. It needs speed 1,
     * no rotation from source or user, no trim-in and a sequence start of 0, and no staged or
     * committed crop. The bitrate must be within maxBitrate (-1 disables this check), and the
     * codec name must contain one of the listed names. Last comes the B-frame probe, which opens
     * the file.
     */
    private boolean canRemuxForClip(VEClipLite clipLite, int maxBitrate) {
        if (clipLite.m_dSpeedRatio != 1) {
            LELogcat.Log(3, TAG, "remux: video has speed");
            return false;
        }
        if ((clipLite.mSrcRotate + clipLite.mUserRotate) != 0) {
            LELogcat.Log(3, TAG, "remux: video has rotate " + (clipLite.mSrcRotate + clipLite.mUserRotate));
            return false;
        }

        if (clipLite.mTrimIn > 0 || mStartTime > 0) {
            LELogcat.Log(3, TAG, "remux: video has been seek");
            return false;
        }

        if (hasCropEdit(clipLite)) {
            LELogcat.Log(3, TAG, "remux: video has crop");
            return false;
        }
        if (maxBitrate != -1 && clipLite.bitRate > maxBitrate) {
            LELogcat.Log(2, TAG, "remux: video's bitrate is too large:" + clipLite.bitRate);
            return false;
        }
        if (!clipLite.mCodecName.contains("bytevc1") && !clipLite.mCodecName.contains("hevc") && !clipLite.mCodecName.contains("avc") && !clipLite.mCodecName.contains("264")) {
            return false;
        }
        // B-frames block remuxing always when PassThroughSwitch is on, and only below Android O when
        // it is off.
        if (!PassThroughSwitch.isEnabled() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O && isHasBFrame(clipLite)) {
            LELogcat.Log(3, TAG, "remux: video has B frame");
            return false;
        }
        if (PassThroughSwitch.isEnabled() && isHasBFrame(clipLite)) {
            LELogcat.Log(3, TAG, "remux: video has B frame");
            return false;
        }
        LELogcat.Log(2, TAG, "canRemuxForClip: TRUE clip=" + clipLite.mClipIndex);
        return true;
    }

    private boolean canConcatVideo() {
        return false;
    }

    /**
     * Detects B-frames by reading up to eleven sample timestamps from the first video track; a
     * timestamp lower than the one before means reordered frames. No video track, an empty track,
     * or any exception gives false. The finally block releases the extractor and the parsed source
     * in every case.
     */
    private boolean isHasBFrame(VEClipLite clipLite) {
        MediaExtractor mediaExtractor = new MediaExtractor();
        MediaUriParser mediaSourceHelper = new MediaUriParser(clipLite.mFilePath);
        try {
            mediaExtractor.setDataSource(mediaSourceHelper.getFileDescriptor());
            int videoTrackIndex = VEUtilsLite.selectTrack(mediaExtractor, "video/");
            
            // 检查视频轨道是否存在
            if (videoTrackIndex < 0) {
                LELogcat.Log(3, TAG, "isHasBFrame: No video track found in " + clipLite.mFilePath);
                return false;
            }
            
            mediaExtractor.selectTrack(videoTrackIndex);
            long last_pts = mediaExtractor.getSampleTime();

            // 只检查前10帧的时间戳是否出现倒序
            if (last_pts != -1) {
                int index = 0;
                while (mediaExtractor.advance()) {
                    long next_pts = mediaExtractor.getSampleTime();
                    if (next_pts == -1) {
                        break;
                    }

                    if (last_pts > next_pts) {
                        return true;
                    }
                    last_pts = next_pts;

                    if (++index >= 10) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LELogcat.Log(4, TAG, "isHasBFrame failed for " + clipLite.mFilePath + ", error: " + e.getMessage());
            // 文件损坏或无法解析时，返回 false
        } finally {
            mediaExtractor.release();
            mediaSourceHelper.release();
        }
        return false;
    }

    /**
     * True only for exactly one video track holding exactly one clip of the Video type; images do
     * not count.
     */
    private boolean isSingleVideo() {
        if (mListVideoTrack.size() != 1) {
            return false;
        }

        VETrackLite track = mListVideoTrack.get(0);
        if (track == null) {
            return false;
        }

        if (track.mTrackClips.size() != 1) {
            return false;
        }

        VEClipLite clipLite = track.mTrackClips.get(0);
        if (clipLite == null) {
            return false;
        }

        if (clipLite.mClipType != ETEClipType.TEClipType_Video) {
            LELogcat.Log(3, TAG, "remux: not video");
            return false;
        }
        return true;
    }

    public enum ETEClipType {
        // 出错
        TEClipType_Unknown,
        // 图片
        TEClipType_Image,
        // 视频
        TEClipType_Video,
        // GIF(用图片视频混合时)
        TEClipType_ImageVideo,
        // 音频
        TEClipType_Audio,

        TEClipType_Audio_Video,
        // RGBA
        TEClipType_RAW_RGBA
    }

    public enum ETETrackType {
        // 出错
        TETrackType_Unknown,
        // 单视频时间线
        TETrackType_Video,
        // 单音频时间线
        TETrackType_Audio,
        // 音视频混合时间线
        TETrackType_Video_Audio
    }

    /**
     * A track: a clip list kept in timeline order when filled through insertClipToTrack, its own
     * filter list, and an mTrackIndex used for lookup instead of list position. mVolume stays -1
     * until setVolume or replaceTrack stores a value, and replaceTrack carries a non-negative
     * volume over to the new track.
     */
    public static class VETrackLite {
        public final List<VEClipLite> mTrackClips = new ArrayList<>();
        public int mTrackIndex = -1;
        public float mVolume = -1;
        public long mTrackDuration;

        public final List<LEFilter> trackFilterList = new CopyOnWriteArrayList<>();
        public ETETrackType mTrackType = ETETrackType.TETrackType_Unknown;

        /**
         * Copies each clip with VEClipLite.copy and shares the filter objects.
         */
        public VETrackLite copy() {
            VETrackLite veTrackLite = new VETrackLite();
            veTrackLite.mTrackType = mTrackType;
            veTrackLite.mTrackIndex = mTrackIndex;
            veTrackLite.mTrackDuration = mTrackDuration;
            veTrackLite.mVolume = mVolume;
            veTrackLite.trackFilterList.addAll(trackFilterList);

            for (VEClipLite clipLite : mTrackClips) {
                veTrackLite.mTrackClips.add(clipLite.copy());
            }
            return veTrackLite;
        }

        /**
         * trackStart only moves below 0, so for non-negative positions the duration is the latest
         * mSeqOut. Example: clips at [2s, 3s) and [3s, 5s) give 5s, not 3s; an empty track gives
         * 0.
         */
        public void updateTrackDuration() {
            long trackStart = 0;
            long trackEnd = 0;

            for (VEClipLite clipLite : mTrackClips) {
                if (clipLite.mSeqIn <= trackStart) {
                    trackStart = clipLite.mSeqIn;
                }

                if (clipLite.mSeqOut > trackEnd) {
                    trackEnd = clipLite.mSeqOut;
                }
            }
            mTrackDuration = trackEnd - trackStart;
        }
    }

    /**
     * Length between the in and out points, in microseconds.
     */
    public long getDuration() {
        return mEndTime - mStartTime;
    }

    /**
     * Takes a time in milliseconds while the stored points are microseconds, hence the division.
     * Example: with points of 2,000,000 and 8,000,000, a time of 9000 clamps to 8000 and 500
     * clamps to 2000.
     */
    public long getClampTime(long time) {
        long startTime = mStartTime / 1000L;
        long endTime = mEndTime / 1000L;
        if (time < startTime) {
            return startTime;
        }
        if (time > endTime) {
            return endTime;
        }
        return time;
    }

    /**
     * Longest track duration from updateTrackDuration. Audio decides only when no video track has
     * length, and in image mode the longer of the two wins; otherwise video mode ignores audio
     * running past the video.
     */
    public synchronized long getTotalDuration() {
        long veVideoTracksEnd = 0;
        for (VETrackLite track : mListVideoTrack) {
            if (track.mTrackDuration > veVideoTracksEnd) {
                veVideoTracksEnd = track.mTrackDuration;
            }
        }

        long veAudioTracksEnd = 0;
        for (VETrackLite track : mListAudioTrack) {
            if (track.mTrackDuration > veAudioTracksEnd) {
                veAudioTracksEnd = track.mTrackDuration;
            }
        }

        if (veVideoTracksEnd <= 0) {
            return veAudioTracksEnd;
        }

        // 图片模式下取音视频中较长者
        if (mIsImageMode) {
            return Math.max(veAudioTracksEnd, veVideoTracksEnd);
        }
        return veVideoTracksEnd;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public long getUserStartTime() {
        return mUserStartTime;
    }

    public long getAudioEndTime() {
        return mAudioEndTime;
    }

    public long getUserEndTime() {
        return mUserEndTime;
    }

    public boolean isImageMode() {
        return mIsImageMode;
    }

    /**
     * Largest width and largest height over the first track's displayed clip sizes, taken
     * separately, so they may come from different clips; an empty first track gives (-1, -1).
     */
    public VEResolution getWaterCanvasSize() {
        if (mListVideoTrack.isEmpty()) {
            return getDefaultRes();
        }

        int maxWidth = -1, maxHeight = -1;
        VETrackLite firstTrack = mListVideoTrack.get(0);
        for (VEClipLite clipLite : firstTrack.mTrackClips) {
            maxWidth = Math.max(clipLite.getWidth(), maxWidth);
            maxHeight = Math.max(clipLite.getHeight(), maxHeight);
        }

        return new VEResolution(maxWidth, maxHeight);
    }

    /**
     * Starts from a copy of the user size, or the default, and fits it under the maximum while
     * keeping the starting aspect ratio. Example: 576x1024 against a maximum of 720x1280: both
     * ratios are 1.78, so height is min(1024, 1280) = 1024 and width 576. When an extend size
     * exists, the height is forced to 16:9 of the width before 4-pixel alignment.
     */
    public VEResolution getPreviewCanvasSize() {

        // PREVIEW 宽高
        VEResolution result = mUserVideoRes.isValid() ? new VEResolution(mUserVideoRes) : getDefaultRes();
        if (!mMaxVideoRes.isValid()) {
            return result;
        }
        float outputHWRatio = result.mHeight * 1.0f / result.mWidth;

        float maxInputHWRatio = mMaxVideoRes.mHeight * 1.0f / mMaxVideoRes.mWidth;
        if (outputHWRatio >= maxInputHWRatio) { // 以最大长度为准
            result.mHeight = Math.min(result.mHeight, mMaxVideoRes.mHeight);
            result.mWidth = (int) (result.mHeight / outputHWRatio);
        } else {
            result.mWidth = Math.min(result.mWidth, mMaxVideoRes.mWidth);
            result.mHeight = (int) (result.mWidth * outputHWRatio);
        }

        if (mExtendVideoRes.isValid()) {
            result.mHeight = result.mWidth * 16 / 9;
        }

        return ResolutionUtils.align(result, 4);
    }

    public VEResolution getBackgroundExtendRes() {
        return mBgExtendVideoRes;
    }

    /**
     * Fits the requested size under the maximum, or under the default 576x1024 when no maximum is
     * set, then aligns it to 16 while compiling or to 4 otherwise.
     */
    public void setExtendVideoSize(int width, int height) {
        mExtendVideoRes = clcFitSizeByMaxSize(
                mMaxVideoRes.isValid() ? mMaxVideoRes : getDefaultRes(),
                new VEResolution(width, height));

        int mStepAlign = isCompile ? 16 : 4;
        mExtendVideoRes = ResolutionUtils.align(mExtendVideoRes, mStepAlign);

        markSequenceNeedsUpdate();
    }

    /**
     * Uses the output width with a 16:9 height; a width of 576 asks for 1024.
     */
    public void setExtendVideoSize() {
        int w = mRealVideoRes.mWidth;
        this.setExtendVideoSize(w, (int) (w * 16.0f / 9f));
    }

    public VEResolution getExtendRes() {
        return mExtendVideoRes;
    }

    /**
     * Counts Video and Image clips in video tracks and Audio clips in audio tracks. Image-video
     * and raw RGBA clips are not counted, and image placeholders count as audio because they are
     * typed as Audio.
     */
    public JSONObject getMediaCountJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        int video_cnt = 0;
        int image_cnt = 0;
        int audio_cnt = 0;

        for (VETrackLite track : mListVideoTrack) {
            for (VEClipLite clipLite : track.mTrackClips) {
                if (clipLite.mClipType == ETEClipType.TEClipType_Video) {
                    video_cnt++;
                }
                if (clipLite.mClipType == ETEClipType.TEClipType_Image) {
                    image_cnt++;
                }
            }
        }
        for (VETrackLite track : mListAudioTrack) {
            for (VEClipLite clipLite : track.mTrackClips) {
                if (clipLite.mClipType == ETEClipType.TEClipType_Audio) {
                    audio_cnt++;
                }
            }
        }
        jsonObject.put("video_cnt", video_cnt);
        jsonObject.put("image_cnt", image_cnt);
        jsonObject.put("audio_cnt", audio_cnt);

        return jsonObject;
    }

    /**
     * Describes the first Video clip found across the video tracks, or returns null when none
     * exists; isDeHw is true for any decoder other than the software one.
     */
    public JSONObject getMediaInfoJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        VEClipLite firstVideoClip = null;
        for (VETrackLite track : mListVideoTrack) {
            if (firstVideoClip != null) {
                break;
            }
            for (VEClipLite clipLite : track.mTrackClips) {
                if (clipLite.mClipType == ETEClipType.TEClipType_Video) {
                    firstVideoClip = clipLite;
                    break;
                }
            }
        }
        if (firstVideoClip == null) {
            return null;
        }
        DecoderType decoderType = DecoderProvider.getInstance().getDecoderType(firstVideoClip);
        boolean isDeHw = decoderType != DecoderType.SoftDecoder;

        jsonObject.put("srcBitDepth", firstVideoClip.mColorFormat);
        jsonObject.put("srcFps", firstVideoClip.mFps);
        jsonObject.put("srcBitrate", firstVideoClip.bitRate);
        jsonObject.put("srcHeight", firstVideoClip.mHeight);
        jsonObject.put("srcWidth", firstVideoClip.mWidth);
        jsonObject.put("srcDuration", firstVideoClip.mDuration);
        jsonObject.put("isDeHw", isDeHw);
        jsonObject.put("decodeName", firstVideoClip.mCodecName);

        return jsonObject;
    }

    /**
     * A non-positive fps is replaced by the fps of the first clip on video track 0, or by 30 when
     * that track is missing or has no positive value. The track must hold at least one clip, since
     * get(0) is called unchecked.
     */
    public int adjustFpsByModel(int fps) {
        if (fps <= 0) {
            VETrackLite track = getTrack(0, 0);
            if (track == null) {
                return 30;
            }

            // 取首个片段的fps
            VEClipLite clipLite = track.mTrackClips.get(0);
            if (clipLite != null && clipLite.mFps > 0) {
                return clipLite.mFps;
            } else {
                return 30;
            }
        } else {
            return fps;
        }
    }

    /**
     * Writes the user size in place and recomputes the output size with the current alignment.
     */
    public void setWidthHeight(int width, int height) {
        mUserVideoRes.mWidth = width;
        mUserVideoRes.mHeight = height;

        int mStepAlign = isCompile ? 16 : 4;
        calculateTargetResolution(mStepAlign);
    }

    /**
     * Returns 1 when the first clip's codec name matches the HEVC names and 0 for anything else.
     * List element 0 must hold a clip, or get throws.
     */
    public int getRemuxCodecType() {
        VEClipLite clipLite = mListVideoTrack.get(0).mTrackClips.get(0);
        if (clipLite.mCodecName.contains("bytevc1") || clipLite.mCodecName.contains("hevc")) {
            return 1;
        } else {
            return 0;
        }
    }

    public VEResolution getVideoRes() {
        return mRealVideoRes;
    }

    public boolean mediaFileNoChange() {
        return mediaFileNoChange(-1);
    }

    /**
     * Decides whether the single source file can be passed through untouched. The pass-through
     * switch must be on, with no added music, exactly one Video clip, no track filter, and bitrate
     * within the limit. The trim and sequence range must cover the whole file, with no user
     * rotation, speed 1 and no crop. Source rotation is allowed here, unlike in canRemuxForClip.
     */
    public boolean mediaFileNoChange(int maxBitrate) {
        if (!PassThroughSwitch.isEnabled()) {
            return false;
        }
        if (hasMusic()) {
            return false;
        }

        if (!isSingleVideo()) {
            return false;
        }

        VETrackLite firstTrack = mListVideoTrack.get(0);
        VEClipLite firstClip = firstTrack.mTrackClips.get(0);


        if (firstTrack.trackFilterList.size() > 0) {
            LELogcat.Log(3, TAG, "video has filter");
            return false;
        }

        if (maxBitrate != -1 && firstClip.bitRate > maxBitrate) {
            LELogcat.Log(2, TAG, "video's bitrate is too large:" + firstClip.bitRate);
            return false;
        }

        // A start offset, or an mTrimOut or mEndTime below the file duration, means only part of
        // the file is used.
        if (firstClip.mTrimIn > 0 || firstClip.mTrimOut < firstClip.mFileDuration || mStartTime > 0 || mEndTime < firstClip.mFileDuration) {
            LELogcat.Log(3, TAG, "video has been trimmed");
            return false;
        }

        if (firstClip.mUserRotate != 0) {
            LELogcat.Log(3, TAG, "video has been rotate");
            return false;
        }

        if (firstClip.m_dSpeedRatio != 1) {
            LELogcat.Log(3, TAG, "video has speed");
            return false;
        }
        if (hasCropEdit(firstClip)) {
            LELogcat.Log(3, TAG, "mediaFileNoChange: video has crop");
            return false;
        }
        LELogcat.Log(2, TAG, "mediaFileNoChange: TRUE clip=" + firstClip.mClipIndex + " path=" + firstClip.mFilePath);
        return true;
    }

    /**
     * Checks staged and committed crops alike, so a crop that syncClipEditInfo has not applied yet
     * still blocks remuxing.
     */
    public static boolean hasCropEdit(VEClipLite clipLite) {
        if (clipLite.updateCropRect != null && !clipLite.updateCropRect.isEmpty()) {
            LELogcat.Log(2, TAG, "hasCropEdit: clip=" + clipLite.mClipIndex + " tripped by updateCropRect=" + clipLite.updateCropRect);
            return true;
        }
        if (clipLite.updateSrcCropRect != null && !clipLite.updateSrcCropRect.isEmpty()) {
            LELogcat.Log(2, TAG, "hasCropEdit: clip=" + clipLite.mClipIndex + " tripped by updateSrcCropRect=" + clipLite.updateSrcCropRect);
            return true;
        }
        if (clipLite.mCropRect != null && !clipLite.mCropRect.isEmpty()) {
            LELogcat.Log(2, TAG, "hasCropEdit: clip=" + clipLite.mClipIndex + " tripped by mCropRect=" + clipLite.mCropRect);
            return true;
        }
        if (clipLite.mSrcCropRect != null && !clipLite.mSrcCropRect.isEmpty()) {
            LELogcat.Log(2, TAG, "hasCropEdit: clip=" + clipLite.mClipIndex + " tripped by mSrcCropRect=" + clipLite.mSrcCropRect);
            return true;
        }
        return false;
    }

    public VEClipLite getSingleVideo() {
        if (isSingleVideo()) {
            return this.mListVideoTrack.get(0).mTrackClips.get(0);
        }
        return null;
    }


    /**
     * Once isSingleVideo passes there is exactly one clip, so the loop yields that clip's
     * canRemuxForClip result.
     */
    public boolean isCanRemuxForSequence(int maxBitrate) {
        if (!isSingleVideo()) {
            LELogcat.Log(3, TAG, "remux: not single and cant concat");
            return false;
        }
        VETrackLite firstTrack = mListVideoTrack.get(0);

        if (firstTrack.trackFilterList.size() > 0) {
            LELogcat.Log(3, TAG, "remux: video has filter");
            return false;
        }

        boolean canRemux = false;
        for (VEClipLite clipLite : firstTrack.mTrackClips) {
            canRemux = canRemuxForClip(clipLite, maxBitrate);
            if (!canRemux) {
                break;
            }
        }
        return canRemux;
    }

    /**
     * Validates the target track, builds a composer filter from the param, and attaches it through
     * insertFilterToClip, which works on video track 0. Returns the filter index, or -100 when the
     * track is missing, the param is invalid, or the clip is missing.
     */
    public int addTrackFilter(int trackType, int trackIndex, int clipIndex,
                              BaseFilterParam composerFiterParam) {
        if (getTrack(trackIndex, trackType) == null) {
            return -100;
        }

        LEFilter filter = createFilter(trackType, trackIndex, composerFiterParam);
        if (filter == null) {
            return -100;
        }
        return insertFilterToClip(filter, clipIndex);
    }

    /**
     * The param must be a ComposerParam, or the cast throws. Start and end are multiplied by 1000
     * into timeline units. An index is consumed even when the param turns out invalid and null is
     * returned.
     */
    private LEFilter createFilter(int trackType, int trackIndex, BaseFilterParam fiterParam) {
        int filterIndex = mMaxFilterIndex.getAndIncrement();
        LEFilter filter = new LEFilter(filterIndex);
        filter.filterType = FilterType.COMPOSER;
        filter.filterID = "composer_" + filterIndex;
        filter.setParamValue("track_index", new ParamVal(new ParamVal.U(trackIndex)));
        filter.setParamValue("track_type", new ParamVal(new ParamVal.U(trackType)));
        ComposerParam composerParam = (ComposerParam) fiterParam;
        filter.setSequenceTime(composerParam.startTime * 1000L, composerParam.endTime * 1000L);

        // 更新滤镜参数
        if (updateComposerParamToFilter(composerParam, filter) != 0) {
            LELogcat.Log(4, TAG, "updateComposerParamToFilter failed!");
            return null;
        }
        return filter;
    }

    /**
     * Updates the time range and composer values of a registered COMPOSER filter, then flags the
     * clips holding it. A missing filter or a different filter type still marks the sequence and
     * returns 0. An invalid composer param returns -100 with the new time range already applied.
     */
    public int updateTrackFilter(int filterIndex, BaseFilterParam fiterParam) {
        if (mFilterIndexMap != null) {
            LEFilter filter = mFilterIndexMap.get(filterIndex);
            if (filter != null && fiterParam.filterType == FilterType.COMPOSER) {
                ComposerParam cParam = (ComposerParam) fiterParam;
                filter.setSequenceTime(cParam.startTime * 1000L, cParam.endTime * 1000L);
                if (updateComposerParamToFilter(cParam, filter) != 0) {
                    LELogcat.Log(4, TAG, "updateComposerParamToFilter failed!");
                    return -100;
                }
            }
            setClipNeedUpdate(filter);
        }

        markSequenceNeedsUpdate();
        return 0;
    }

    /**
     * Finds the first clip on audio track 0 whose path equals the info's path, rewrites it from
     * the info, and sets the sequence in and out points to that clip's range. Returns -1 when no
     * path matches. Audio track 0 must exist, since its clip list is read without a null check.
     */
    public int updateAudioInfo(AudioFileInfo audioFileInfo) {
        int ret = -1;
        VETrackLite track = getTrack(0, 1);
        int trackClipSize = track.mTrackClips.size();
        for (int i = 0; i < trackClipSize; ++i) {
            VEClipLite clipLite = track.mTrackClips.get(i);
            if (clipLite.mFilePath.equals(audioFileInfo.path)) {
                updateAudioClip(clipLite, audioFileInfo);
                setInOutTime(clipLite.mSeqIn, clipLite.mSeqOut);
                ret = 0;
                break;
            }
        }
        markSequenceNeedsUpdate();
        return ret;
    }

    /**
     * Sets the compile output size from the first track's clips, capped by maxWidth and maxHeight
     * and aligned to 16; does nothing without video tracks. Example: one 1080x1920 clip with a cap
     * of 720x1280: ratio 1.78 equals the capped ratio, so width is 720 and height 1280.
     */
    public void setMaxCompileSize(int maxWidth, int maxHeight) {
        if (mListVideoTrack.isEmpty()) {
            return;
        }

        VEResolution res = new VEResolution(-1, -1);
        // 获取输入分辨率最小宽高
        int inputWidth = Integer.MAX_VALUE, inputHeight = Integer.MAX_VALUE;
        // 获取所有片段中最大高宽比
        float maxRatio = -1;

        VETrackLite firstTrack = mListVideoTrack.get(0);
        for (VEClipLite clipLite : firstTrack.mTrackClips) {
            int clipWidth = clipLite.mWidth;
            int clipHeight = clipLite.mHeight;
            int rotate = clipLite.mSrcRotate + clipLite.mUserRotate;
            if (rotate == 90 || rotate == 270) {
                // 旋转90/270度时交换宽高
                int sum = clipLite.mHeight + clipLite.mWidth;
                clipHeight = sum - clipHeight;
                clipWidth = sum - clipHeight;
            }
            inputWidth = Math.min(clipWidth, inputWidth);
            inputHeight = Math.min(clipHeight, inputHeight);

            maxRatio = Math.max(maxRatio, clipHeight * 1.0f / clipWidth);
        }

        // 输入分辨率比最大尺寸小，使用输入分辨率
        inputHeight = (inputHeight > maxHeight) ? maxHeight : inputHeight;
        inputWidth = (inputWidth > maxWidth) ? maxWidth : inputWidth;
        float maxCompileRatio = (float) inputHeight / inputWidth;
        if (maxRatio < maxCompileRatio) {
            res.mHeight = inputHeight;
            res.mWidth = (int) (res.mHeight / maxRatio);
        } else if (maxRatio >= maxCompileRatio) {
            res.mWidth = inputWidth;
            res.mHeight = (int) (res.mWidth * maxRatio);
        }

        mRealVideoRes = ResolutionUtils.align(res, 16);
        LELogcat.Log(3, TAG, "compile size: " + mRealVideoRes);
    }

    /**
     * Undoes a slow-motion filter by swapping back the tracks saved in its params when it was
     * added: the audio track goes to mOriginalAudioIndex and the video track to the saved track
     * index. The end point is then limited to the new total, and to a user end when one is set.
     * Returns -100 when the index is unknown.
     */
    public int deleteSlowMotionEffect(int effectIndex) {
        LEFilter filter = mFilterIndexMap.get(effectIndex);
        if (filter == null) {
            return -100;
        }
        // 获取参数
        ParamVal paramVal = filter.getFilterParam("audio_track");
        VETrackLite audioTrack = paramVal != null ? (VESequenceLite.VETrackLite) paramVal.u.oVal : null;
        paramVal = filter.getFilterParam("video_track");
        VETrackLite videoTrack = paramVal != null ? (VESequenceLite.VETrackLite) paramVal.u.oVal : null;
        paramVal = filter.getFilterParam("track_index");
        int trackIndex = paramVal != null ? paramVal.u.intVal : 0;

        // 移除滤镜
        mFilterIndexMap.remove(effectIndex);

        // Taken before the replacement, so the slowed clips' filter lists survive and are copied
        // back by clip position afterwards; the clone shares the filter objects and the counter.
        VESequenceLite clone = copy();
        if (audioTrack != null) {
            replaceTrack(mOriginalAudioIndex, 1, audioTrack);
        }
        if (videoTrack != null) {
            replaceTrack(trackIndex, 0, videoTrack);
        }
        // 校准endTime
        long totalDuration = Math.min(getTotalDuration(), mEndTime);
        long endTime = (mUserEndTime > 0) ? Math.min(mUserEndTime, totalDuration) : totalDuration;
        // 重新设置出入点
        setInOutTime(mStartTime, endTime);
        syncFilterFromCurrentSequence(clone);
        markSequenceNeedsUpdate();
        return 0;
    }

    /**
     * Adds a filter recording a speed change by factor over [startSecond, endSecond], multiplied
     * by 1000 into timeline units, and rebuilds the affected tracks with addSlowMotionInternal. A
     * factor above 1 shortens the range and one below 1 lengthens it. Returns the new filter index
     * or the negative code from the rebuild.
     */
    public int addSlowMotion(int trackIndex, int trackType, int startSecond, int endSecond, float factor) {
        // Reserves the index with a separate get and set rather than getAndIncrement.
        int index = mMaxFilterIndex.get();

        LEFilter filter = new LEFilter(index);
        filter.setSequenceTime(startSecond * 1000, endSecond * 1000);

        filter.setParamValue("track_index", new ParamVal(new ParamVal.U(trackIndex)));
        filter.setParamValue("track_type", new ParamVal(new ParamVal.U(trackType)));
        filter.filterID = "slow effect";
        mMaxFilterIndex.set(index + 1);

        // 主视频轨且存在原声时，音频轨同步调整
        if (trackIndex == 0 && trackType == 0 && mOriginalAudioIndex != -1) {
            int ret = addSlowMotionInternal(trackIndex, 1, startSecond, endSecond, factor, filter); /* 调整audio */
            if (ret < 0) {
                LELogcat.Log(4, TAG, "add audio SlowMotion Internal failed!");
                return ret;
            }
        }

        int ret = addSlowMotionInternal(trackIndex, trackType, startSecond, endSecond, factor, filter); /* 调整video */
        if (ret < 0) {
            LELogcat.Log(4, TAG, "add video SlowMotion Internal failed!");
            return ret;
        }
        // Example: 2000 to 4000 gives 2,000,000; factor 2 makes it 1,000,000, so a user end point
        // moves 1,000,000 earlier.
        int dstOldDuration = (endSecond - startSecond) * 1000;
        int dstNewDuration = (int) (dstOldDuration / factor);

        // Without a user end point, speeding up uses the smaller of the new total and the old end,
        // and slowing down uses the larger.
        if (factor > 1) {
            setInOutTime(mUserStartTime > 0 ? mUserStartTime : mStartTime,
                mUserEndTime > 0 ? mUserEndTime - (dstOldDuration - dstNewDuration) : Math.min(getTotalDuration(), mEndTime));
        } else {
            setInOutTime(mUserStartTime > 0 ? mUserStartTime : mStartTime,
                mUserEndTime > 0 ? mUserEndTime + (dstNewDuration - dstOldDuration) : Math.max(getTotalDuration(), mEndTime));
        }
        mFilterIndexMap.put(index, filter);

        LELogcat.Log(4, TAG, "add slow motion success!" + mEndTime);
        markSequenceNeedsUpdate();
        return index;
    }

    public int updateSlowMotionEffect(int effectIndex, int startSecond, int endSecond, float factor) {
        LEFilter filter = mFilterIndexMap.get(effectIndex);
        if (filter == null) {
            return -100;
        }
        // Reads the track index and type before deletion drops the filter; a missing param becomes
        // -1. The effect comes back under the new index returned by addSlowMotion.
        ParamVal paramVal = filter.getFilterParam("track_index");
        int trackIndex = paramVal != null ? paramVal.u.intVal : -1;
        paramVal = filter.getFilterParam("track_type");
        int trackType = paramVal != null ? paramVal.u.intVal : -1;

        // 删掉后再重新插, 所以下文看到删除->插入, 并非逻辑错误
        deleteSlowMotionEffect(effectIndex);
        return addSlowMotion(trackIndex, trackType, startSecond, endSecond, factor);
    }

    /**
     * Latest end point among real audio clips, not the sum of their lengths; 0 when there is none.
     */
    public synchronized long getAudioDuration() {
        long duration = 0;
        for (VETrackLite track : mListAudioTrack) {
            for (VEClipLite clipLite : track.mTrackClips) {
                if (clipLite.mClipType == ETEClipType.TEClipType_Audio && (!clipLite.mFilePath.equals(PLACE_HOLDER))) {
                    duration = Math.max(duration, clipLite.mSeqOut);
                }
            }
        }
        return duration;
    }

    /**
     * Rebuilds one track with the range [startSecond, endSecond] (times 1000) played at factor
     * times the speed, and swaps it in with replaceTrack. Clips are laid back to back from 0 in
     * their old order. A clip overlapping the range splits into an unchanged part before it, a
     * sped part, and an unchanged remainder. Example: one clip [0, 10s), range 2s to 4s, factor 2
     * gives [0, 2s), then [2s, 3s) reading source 2s to 4s, then [3s, 9s) reading 4s to 10s.
     */
    public int addSlowMotionInternal(int trackIndex, int trackType, int startSecond, int endSecond,
                                      float factor, LEFilter filter) {
        // 时间转换为us
        int seqInTime = startSecond * 1000;
        int seqOutTime = endSecond * 1000;

        // 获取音视频轨道
        VETrackLite track = getTrack(trackIndex, trackType);
        if (track == null) {
            return -100;
        }
        // slow motion 维护轨道
        if (filter != null) {
            filter.setParamValue(
                trackType == 1 ? "audio_track" : "video_track",
                new ParamVal(new ParamVal.U(track))); /* 保留原轨道用于删除时恢复 */
        }
        VETrackLite newTrack = new VETrackLite();
        newTrack.mTrackType =
            trackType == 1 ? ETETrackType.TETrackType_Audio : ETETrackType.TETrackType_Video;
        newTrack.mTrackIndex = track.mTrackIndex;
        newTrack.mVolume = track.mVolume;

        long adjustEnd = 0;

        // clipStart is where this clip lands in the packed timeline: the previous clip's new end.
        for (VEClipLite clip : track.mTrackClips) {
            long clipStart = adjustEnd;
            long splitTime = seqInTime;
            boolean isNeedEffect = false;

            // A clip needs the effect when it starts inside the range or spans its start.
            if (clip.mSeqIn > splitTime && clip.mSeqIn < seqOutTime) {
                isNeedEffect = true;
            }
            if (clip.mSeqIn <= splitTime && clip.mSeqOut > splitTime) {
                isNeedEffect = true;
            }
            long adjustStart = clip.mTrimIn;

            if (isNeedEffect) {
                long trimOutEnd;

                // 片段起点在调整区域内，整段按变速后的时长插入
                if (clip.mSeqIn > splitTime) {
                    VEClipLite insertClip = clip.copy();
                    insertClip.m_dSpeedRatio *= factor;
                    adjustEnd = (long) ((Math.min(clip.mSeqOut, seqOutTime) - clip.mSeqIn) / factor + clipStart);
                    insertClip.mSeqOut = adjustEnd;
                    insertClip.mSeqIn = clipStart;
                    insertClip.mDuration = adjustEnd - clipStart;
                    // Source end = trim start + new timeline length x new speed, so the same
                    // source span is read.
                    trimOutEnd = (long) (insertClip.mDuration * insertClip.m_dSpeedRatio + insertClip.mTrimIn);
                    insertClip.mTrimOut = trimOutEnd;

                    // On the new preview path, clips go through insertClipToTrack, which renumbers
                    // mClipIndex and refuses a clip starting before the last end; otherwise they
                    // are added directly with the copied mClipIndex.
                    if (useNewArchForPreview()) {
                        insertClipToTrack(insertClip, newTrack);
                    } else {
                        newTrack.mTrackClips.add(insertClip);
                    }
                } else {
                    VEClipLite seqInClip = clip.copy();
                    if (seqInClip.mSeqIn != splitTime) { // 插入在视频中间
                        seqInClip.mSeqOut = splitTime;
                        seqInClip.mSeqIn = clip.mSeqIn;
                        seqInClip.mDuration = splitTime - seqInClip.mSeqIn;
                        // Source position where the leading part stops and the sped part begins.
                        adjustStart = (long) (seqInClip.mDuration * seqInClip.m_dSpeedRatio + seqInClip.mTrimIn);
                        seqInClip.mTrimOut = adjustStart;
                        if (useNewArchForPreview()) {
                            insertClipToTrack(seqInClip, newTrack);
                        } else {
                            newTrack.mTrackClips.add(seqInClip);
                        }
                    } else {
                        // A clip starting exactly at the range start has no leading part, so the
                        // sped part begins at its packed position.
                        splitTime = clipStart;
                    }

                    VEClipLite insertClip = clip.copy();
                    insertClip.m_dSpeedRatio *= factor;
                    // New end of the sped part: the remaining range length divided by factor,
                    // offset from the range start.
                    adjustEnd = (long) ((Math.min(clip.mSeqOut, seqOutTime) - splitTime) / factor + seqInTime);
                    insertClip.mSeqOut = adjustEnd;
                    insertClip.mSeqIn = splitTime;
                    insertClip.mDuration = adjustEnd - splitTime;
                    insertClip.mTrimIn = adjustStart;
                    trimOutEnd = (long) (insertClip.mDuration * insertClip.m_dSpeedRatio + adjustStart);
                    insertClip.mTrimOut = trimOutEnd;

                    if (useNewArchForPreview()) {
                        insertClipToTrack(insertClip, newTrack);
                    } else {
                        // 独立片段加入新片段链表
                        newTrack.mTrackClips.add(insertClip);
                    }
                }

                // 若 seqOutTime < 该片段的终点，需要在调整区域后方插入一段独立片段
                if (seqOutTime < clip.mSeqOut) {
                    VEClipLite moveClip = clip.copy();
                    moveClip.mSeqIn = adjustEnd;
                    // The remainder keeps its length and original speed and resumes in the source
                    // where the sped part ended.
                    long moveEnd = clip.mSeqOut - seqOutTime + adjustEnd;
                    moveClip.mSeqOut = moveEnd;
                    moveClip.mDuration = moveEnd - adjustEnd;
                    moveClip.mTrimIn = trimOutEnd;
                    moveClip.mTrimOut = (long) (moveClip.mDuration * moveClip.m_dSpeedRatio + trimOutEnd);
                    if (useNewArchForPreview()) {
                        insertClipToTrack(moveClip, newTrack);
                    } else {
                        newTrack.mTrackClips.add(moveClip);
                    }
                    adjustEnd = moveEnd;
                }

            } else { /* 不在调整区域的视频片段 */
                VEClipLite clipLite = clip.copy();
                // Unaffected clips keep their trim and length and only shift to the packed
                // position.
                adjustEnd = clip.mDuration + clipStart;
                clipLite.mSeqOut = adjustEnd;
                clipLite.mSeqIn = clipStart;
                if (useNewArchForPreview()) {
                    insertClipToTrack(clipLite, newTrack);
                } else {
                    newTrack.mTrackClips.add(clipLite);
                }
            }
        }

        // Recomputes the duration before the swap; replaceTrack keeps the old track's volume.
        newTrack.updateTrackDuration();
        replaceTrack(trackIndex, trackType, newTrack);
        return trackIndex;
    }

    /**
     * Reorders video track 0: ids lists current positions in their new order. Each clip gets its
     * new position as mClipIndex and a back-to-back range whose length is its trim length, with
     * speed not applied. Example: ids [1, 0] with trims of 3s and 5s give clip 1 [0, 5s) and clip
     * 0 [5s, 8s). Returns -1 when the sizes differ; a repeated id puts the same clip in twice.
     * Track 0 must exist.
     */
    public synchronized int adjustClipPositions(List<Integer> ids) {
        VETrackLite track = getTrack(0, 0);
        if (ids.size() != track.mTrackClips.size()) {
            LELogcat.Log(4, TAG, "indices size not match track size");
            return -1;
        }
        // 按新的顺序重新计算时间线位置
        List<VEClipLite> adjustList = new ArrayList<>();
        long currentEnd = 0;
        int index = 0;
        for (Integer id : ids) {
            VEClipLite currentClip = track.mTrackClips.get(id);
            currentClip.mClipIndex = index;
            currentClip.mSeqIn = currentEnd; // 起始点顺延到上一片段的结束
            currentEnd += (currentClip.mTrimOut - currentClip.mTrimIn);
            currentClip.mSeqOut = currentEnd;

            VEClipLite clipLite = track.mTrackClips.get(id);
            adjustList.add(clipLite);
            index++;
        }
        track.mTrackClips.clear();
        track.mTrackClips.addAll(adjustList);

        return 0;
    }

    /**
     * Builds the sequence from a scene in this order: video entries, audio entries, transitions on
     * video track 0 once its clips exist, the output size and full-length in and out points, and
     * finally the original track indices. The first setup failure stops the build and returns its
     * code, leaving clips already added in place.
     */
    public int createScene(SceneInfo sceneInfo) {
        // 插入视频片段
        for (int i = 0; i < sceneInfo.videoInfos.size(); i++) {
            MediaInfo item = sceneInfo.videoInfos.get(i);
            int ret = setupVideoClip(item);
            if (ret != 0) {
                LELogcat.Log(4, TAG, "setupVideoClip failed!!! path: " + item.mMediaPath);
                return ret;
            }
        }
        // 插入音频片段
        for (int i = 0; i < sceneInfo.audioInfos.size(); i++) {
            MediaInfo item = sceneInfo.audioInfos.get(i);
            int ret = setupAudioClip(item);
            if (ret != 0) {
                LELogcat.Log(4, TAG, "setupAudioClip failed!!! path: " + item.mMediaPath);
                return ret;
            }
        }
        // 转场类型解析入口
        if (sceneInfo.transitionNames != null) {
            TransitionFilterParam[] transitionFilterParams = new TransitionFilterParam[sceneInfo.transitionNames.length];

            for (int i = 0; i < sceneInfo.transitionNames.length; i++) {
                String transitionType = sceneInfo.transitionNames[i];
                transitionFilterParams[i] = new TransitionFilterParam(transitionType, 1000L);
                LELogcat.Log(2, TAG, "transitions: " + transitionFilterParams[i].toString());
            }
            addTransitions(0, transitionFilterParams);
        }

        // 最后处理
        calculateTargetResolution(getStepAlign());
        // Runs after all clips are in, since getTotalDuration reads the track durations.
        setInOutTime(0, this.getTotalDuration());

        mOriginalVideoIndex = mListVideoTrack.isEmpty() ? -1 : 0;
        mOriginalAudioIndex = mListAudioTrack.isEmpty() ? -1 : 0;
        markSequenceNeedsUpdate();
        return 0;
    }

    /**
     * Creates clips for one media entry by type and inserts them on track 0 of their lists.
     * Images, image-video and raw RGBA get a video clip plus a silent placeholder; other types get
     * a video clip and an audio clip for whichever streams exist. Returns -104 with no media info,
     * -1 for an unknown type or when neither clip was appended, -205 for other types, otherwise 0.
     */
    private int setupVideoClip(MediaInfo mediaInfo) {
        VEMediaInfo info = getMediaInfo(mediaInfo.mMediaPath);
        if (info == null) {
            LELogcat.Log(4, TAG, "media file get file info failed!!");
            if (MediaErrorReportSwitch.isEnabled()) {
                MediaErrorReporter.report(mediaInfo.mMediaPath, "video");
            }
            return -104;
        }

        MediaType mediaType = info.getMediaType();
        if (mediaType == MediaType.TEClipType_Unknown) {
            LELogcat.Log(4, TAG,
                " getMediaType failed!!! path = " + mediaInfo.mMediaPath);
            info.release();
            return -1;
        }

        VEClipLite video = null;
        VEClipLite audio = null;

        switch (mediaType) {
            case TEClipType_Image: {
                video = new VEClipLite();
                audio = new VEClipLite();
                video.mClipType = ETEClipType.TEClipType_Image;
                setupImageClip(mediaInfo, video, audio, info);
                break;
            }
            case TEClipType_ImageVideo: {
                video = new VEClipLite();
                audio = new VEClipLite();
                video.mClipType = ETEClipType.TEClipType_ImageVideo;

                // 从gif信息中获取时长和角度
                VEUtilsLite.VEFileInfo gifVideoInfo = VEUtilsLite.getGifInfo(info.mediaPath);
                if (gifVideoInfo != null) {
                    // Only a missing trim end takes the GIF duration, while the rotation always
                    // comes from the GIF info whenever it is read.
                    if (mediaInfo.mTrimOut < 0) {
                        mediaInfo.mTrimOut = gifVideoInfo.duration;
                    }
                    info.rotation = gifVideoInfo.rotation;
                }
                setupImageClip(mediaInfo, video, audio, info);
                break;
            }
            case TEClipType_Audio_Video:
            case TEClipType_Audio:
            case TEClipType_Video: {
                video = null;
                long videoDuration = 0;
                if (info.isHasVideo()) {
                    video = new VEClipLite();
                    video.mClipType = ETEClipType.TEClipType_Video;
                    video.mCodecName = info.videoCodecName;
                    video.mColorFormat = info.colorFormat;
                    video.mWidth = info.width;
                    video.mHeight = info.height;
                    video.mFps = info.fps;
                    video.mSar = info.sar;
                    videoDuration = info.videoDuration * 1000L;
                    video.bitRate = info.videoBitrate;

                    video.mUserRotate = mediaInfo.mRotate;
                    video.mSrcRotate = info.rotation;
                    video.mSrcCropRect = mediaInfo.mSrcCropRect;
                    video.mCropRect = video.calculateCrop(mediaInfo.mCropRect);
                    video.nativeCropRect = mediaInfo.mCropRect;
                    video.mScale = mediaInfo.mScale;
                    video.mOffset = mediaInfo.mOffset;

                    // Caller times are milliseconds, with -1 meaning default: trim runs from 0 to
                    // the stream length, and the sequence end is the trim length divided by speed.
                    // Example: a 10s file at speed 2 gets trim [0, 10,000,000) and sequence [0,
                    // 5,000,000).
                    video.mTrimIn =
                            mediaInfo.mTrimIn == -1 ? 0 : mediaInfo.mTrimIn * 1000L;
                    video.mTrimOut = mediaInfo.mTrimOut == -1 && videoDuration > 0 ? videoDuration
                            : mediaInfo.mTrimOut * 1000L;
                    video.mFileDuration = videoDuration;
                    video.mSeqIn = mediaInfo.mSeqIn == -1 ? 0 : mediaInfo.mSeqIn * 1000L;
                    video.mSeqOut = mediaInfo.mSeqOut == -1 ? (long)(video.mSeqIn
                            + (video.mTrimOut - video.mTrimIn) / mediaInfo.mSpeed)
                            : mediaInfo.mSeqOut * 1000L;
                    video.mFilePath = mediaInfo.mMediaPath;
                    video.m_dSpeedRatio = mediaInfo.mSpeed;
                    video.mDuration = video.mSeqOut - video.mSeqIn;

                    LELogcat.Log(2, TAG,
                            "setupVideoClip, duration=" + video.mDuration
                                    + ", rotate=" + video.mUserRotate
                                    + ", res=(" + video.mWidth + "x" + video.mHeight + ")"
                                    + ", trim=(" + video.mTrimIn + ", " + video.mTrimOut + ")"
                                    + ", seq=(" + video.mSeqIn + ", " + video.mSeqOut + ")"
                                    + ", path=" + video.mFilePath);
                }

                audio = null;
                if (info.isHasAudio()) {
                    audio = new VEClipLite();
                    audio.mCodecName = info.audioCodecName;
                    audio.mClipType = ETEClipType.TEClipType_Audio;
                    long fileDuration = info.audioDuration * 1000L;
                    audio.mSampleRate = info.sampleRate;
                    audio.channelCount = info.channelCount;

                    audio.mTrimIn = mediaInfo.mTrimIn == -1 ? 0 : mediaInfo.mTrimIn * 1000L;
                    audio.mTrimOut = mediaInfo.mTrimOut == -1 && fileDuration > 0 ? fileDuration
                            : mediaInfo.mTrimOut * 1000L;
                    audio.mFileDuration = fileDuration;
                    audio.mSeqIn = mediaInfo.mSeqIn == -1 ? 0 : mediaInfo.mSeqIn * 1000L;
                    audio.mSeqOut = mediaInfo.mSeqOut == -1 ? (long)(audio.mSeqIn
                            + (audio.mTrimOut - audio.mTrimIn) / mediaInfo.mSpeed)
                            : mediaInfo.mSeqOut * 1000L;
                    audio.mFilePath = mediaInfo.mMediaPath;
                    audio.m_dSpeedRatio = mediaInfo.mSpeed;
                    audio.mDuration = audio.mSeqOut - audio.mSeqIn;
                    audio.encoderDelay = info.encoderDelay;
                    // 时长超出文件时长时截断
                    if (audio.mDuration > (fileDuration / audio.m_dSpeedRatio) && fileDuration > 0) {
                        audio.mSeqOut = audio.mSeqIn + (int) (fileDuration / audio.m_dSpeedRatio);
                        audio.mDuration = audio.mSeqOut - audio.mSeqIn;
                        audio.mTrimOut = audio.mTrimIn + (int) (audio.mDuration * audio.m_dSpeedRatio);
                    }

                    // 音频不超过视频时长
                    if (videoDuration > 0 && audio.mDuration > 0) {
                        audio.mDuration = Math.min(video.mDuration, audio.mDuration);
                        audio.mSeqOut = audio.mSeqIn + audio.mDuration;
                        audio.mTrimOut = audio.mTrimIn + (int) (audio.mDuration * audio.m_dSpeedRatio);
                    }

                    LELogcat.Log(2, TAG,
                            "setupAudioClip, duration=" + audio.mDuration
                                    + ", sampleRate=" + audio.mSampleRate
                                    + ", channelCount=" + audio.channelCount
                                    + ", trim=(" + audio.mTrimIn + ", " + audio.mTrimOut + ")"
                                    + ", seq=(" + audio.mSeqIn + ", " + audio.mSeqOut + ")"
                                    + ", path=" + audio.mFilePath);
                }
                break;
            }

            case TEClipType_RAW_RGBA: {
                video = new VEClipLite();
                audio = new VEClipLite();
                video.mClipType = ETEClipType.TEClipType_RAW_RGBA;
                setupImageClip(mediaInfo, video, audio, info);
                break;
            }

            default: {
                LELogcat.Log(4, TAG, "invalid clip!!!");
                info.release();
                return -205;
            }
        }

        // Both inserts run regardless; a null clip returns false, and one successful insert is
        // enough for 0.
        boolean videoInsert = insertClipToTrack(video, 0);
        boolean audioInsert = insertClipToTrack(audio, 0);
        info.release();
        return videoInsert || audioInsert ? 0 : -1;
    }

    /**
     * Fills an image-type clip and its placeholder. The trim end defaults to 4s when not given,
     * and the sequence end defaults to the trim length, with speed not applied. mDuration comes
     * from the raw mSeqOut minus mSeqIn before conversion, so with both at -1 it is 0.
     */
    private void setupImageClip(MediaInfo mediaInfo, VEClipLite video, VEClipLite audio, VEMediaInfo info) {
        long imageMaxDuration = 4000 * 1000L; // 默认4s
        int seqTime = mediaInfo.mSeqOut - mediaInfo.mSeqIn;

        ImageParseInfo imageInfo = info.parse.imageInfo;
        video.mWidth = imageInfo.width;
        video.mHeight = imageInfo.height;
        video.mUserRotate = mediaInfo.mRotate;
        video.mSrcRotate = imageInfo.rotation;
        video.mSrcCropRect = mediaInfo.mSrcCropRect;
        video.mCropRect = video.calculateCrop(mediaInfo.mCropRect);
        video.nativeCropRect = mediaInfo.mCropRect;
        video.mScale = mediaInfo.mScale;
        video.mOffset = mediaInfo.mOffset;

        video.mTrimIn = mediaInfo.mTrimIn == -1 ? 0 : mediaInfo.mTrimIn * 1000L;
        video.mTrimOut = mediaInfo.mTrimOut < 0 ? imageMaxDuration : mediaInfo.mTrimOut * 1000L;
        video.mSeqIn = mediaInfo.mSeqIn == -1 ? 0 : mediaInfo.mSeqIn * 1000L;
        video.mSeqOut = mediaInfo.mSeqOut == -1 ? video.mSeqIn
                + (video.mTrimOut - video.mTrimIn) : mediaInfo.mSeqOut * 1000L;
        video.mDuration = seqTime * 1000L;
        video.mFilePath = mediaInfo.mMediaPath;
        video.m_dSpeedRatio = mediaInfo.mSpeed;

        // 占位音频片段，与图片时间线对齐
        audio.mClipType = ETEClipType.TEClipType_Audio;
        // The placeholder copies the image's trim, timing and speed, so the audio and video
        // timelines stay aligned; it has no codec name or sample rate.
        audio.mTrimIn = video.mTrimIn;
        audio.mTrimOut = video.mTrimOut;
        audio.mSeqIn = video.mSeqIn;
        audio.mSeqOut = video.mSeqOut;
        audio.m_dSpeedRatio = video.m_dSpeedRatio;

        audio.mFilePath = PLACE_HOLDER;

        LELogcat.Log(2, TAG,
            "image setupImageClip, duration=" + video.mDuration
                + ", mSrcRotate=" + video.mSrcRotate
                + ", mUserRotate=" + video.mUserRotate
                + ", scale: " + video.mScale
                + ", offset: " + video.mOffset
                + ", res=(" + video.mWidth + "x" + video.mHeight + ")"
                + ", trim=(" + video.mTrimIn + ", " + video.mTrimOut + ")"
                + ", seq=(" + video.mSeqIn + ", " + video.mSeqOut + ")"
                + ", path=" + video.mFilePath);
    }

    /**
     * Replaces audio track 0 with one clip built from the info, then sets the sequence in and out
     * points to that clip's range. The new clip goes on a track one above the highest remaining
     * audio index, which is 0 only when no other audio track is left.
     */
    public int setAudioInfo(AudioFileInfo audioFileInfo) {
        deleteTrack(0, 1);
        VESequenceLite.VEClipLite clipLite = new VESequenceLite.VEClipLite();

        updateAudioClip(clipLite, audioFileInfo);

        addClipToTrack(clipLite);
        setInOutTime(clipLite.mSeqIn, clipLite.mSeqOut);

        markSequenceNeedsUpdate();
        return 0;
    }

    /**
     * Copies the info into the clip, converting milliseconds to microseconds; mDuration is the
     * info's duration, and looping is switched off.
     */
    private void updateAudioClip(VEClipLite clipLite, AudioFileInfo audioFileInfo) {
        clipLite.mCodecName = audioFileInfo.mimeType;
        clipLite.mClipType = ETEClipType.TEClipType_Audio;
        clipLite.mSampleRate = audioFileInfo.sampleRate;
        clipLite.channelCount = audioFileInfo.channelCount;
        clipLite.mDuration = audioFileInfo.duration * 1000L;
        clipLite.mTrimIn = audioFileInfo.trimIn * 1000L;
        clipLite.mTrimOut = audioFileInfo.trimOut * 1000L;
        clipLite.mSeqIn = audioFileInfo.seqIn * 1000L;
        clipLite.mSeqOut = audioFileInfo.seqOut * 1000L;
        clipLite.mFilePath = audioFileInfo.path;
        clipLite.m_dSpeedRatio = audioFileInfo.speed;
        clipLite.mIsLoop = false;
        clipLite.encoderDelay = audioFileInfo.encoderDelay;
    }

    /**
     * Creates a music clip on a new audio track with the same defaults as setupVideoClip's audio
     * stream. Trim -1 covers the file, the sequence end follows trim length over speed, and a clip
     * longer than the file at that speed is cut. Returns -104 with no media info, otherwise
     * addAudioTrack's 0 or -1.
     */
    private int setupAudioClip(MediaInfo audioItem) {
        VEMediaInfo vemediaInfo = getMediaInfo(audioItem.mMediaPath);
        if (vemediaInfo == null) {
            LELogcat.Log(4, TAG, "media file get file info failed!!");
            if (MediaErrorReportSwitch.isEnabled()) {
                MediaErrorReporter.report(audioItem.mMediaPath, "audio");
            }
            return -104;
        }


        VEClipLite clipLite = new VEClipLite();
        clipLite.mCodecName = vemediaInfo.audioCodecName;
        clipLite.mClipType = ETEClipType.TEClipType_Audio;
        long duration = vemediaInfo.audioDuration * 1000L;
        clipLite.mSampleRate = vemediaInfo.sampleRate;
        clipLite.channelCount = vemediaInfo.channelCount;
        clipLite.mTrimIn = audioItem.mTrimIn == -1 ? 0 : audioItem.mTrimIn * 1000L;
        clipLite.mTrimOut = audioItem.mTrimOut == -1 && duration > 0 ? duration
                : audioItem.mTrimOut * 1000L;
        clipLite.mFileDuration = duration;
        clipLite.mSeqIn = audioItem.mSeqIn == -1 ? 0 : audioItem.mSeqIn * 1000L;

        clipLite.mSeqOut = audioItem.mSeqOut == -1 ? (long)(clipLite.mSeqIn
                + (clipLite.mTrimOut - clipLite.mTrimIn) / audioItem.mSpeed)
                : audioItem.mSeqOut * 1000L;
        clipLite.mFilePath = audioItem.mMediaPath;
        clipLite.m_dSpeedRatio = audioItem.mSpeed;
        clipLite.mDuration = clipLite.mSeqOut - clipLite.mSeqIn;
        clipLite.encoderDelay = vemediaInfo.encoderDelay;

        if (clipLite.mDuration > (duration / clipLite.m_dSpeedRatio) && duration > 0) {
            clipLite.mSeqOut = clipLite.mSeqIn + (int) (duration / clipLite.m_dSpeedRatio);
            clipLite.mDuration = clipLite.mSeqOut - clipLite.mSeqIn;
            clipLite.mTrimOut = clipLite.mTrimIn
                    + (int) (clipLite.mDuration * clipLite.m_dSpeedRatio);
        }

        int ret = addAudioTrack(clipLite);
        vemediaInfo.release();
        return ret;
    }

    /**
     * Adds a music file on a new audio track with trim [start, end] and sequence [seqIn, seqOut]
     * in milliseconds, -1 meaning until the end. Outside image mode the end is capped at mEndTime.
     * With isLoop, copies of the trimmed clip are laid back to back from seqIn until mEndTime.
     * Returns the new track index even if an insert was refused, or -1 when the file cannot be
     * opened.
     */
    public int addAudioTrack(String mediaPath, int start, int end, int seqIn, int seqOut,
                             boolean isLoop) {
        int minTrackIndex = getMaxTrackIndex(mListAudioTrack) + 1;

        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.mMediaPath = mediaPath;
        VEClipLite audioClip = openAudioClip(mediaInfo);
        if (audioClip == null) {
            LELogcat.Log(4, TAG, "addAudioTrack failed, clip is null");
            return -1;
        }
        audioClip.mClipType = ETEClipType.TEClipType_Audio;
        audioClip.mTrimIn = Math.max(start * 1000, 0);
        if (end != -1) {
            audioClip.mTrimOut = Math.min(audioClip.mDuration, end * 1000); // trimOut 不可超过 fileDuration
        } else {
            // Equals the file duration unless that is negative.
            audioClip.mTrimOut = Math.max(audioClip.mDuration, -1);
        }
        audioClip.mSeqIn = Math.max(seqIn * 1000, 0);
        if (seqOut != -1) {
            audioClip.mSeqOut = seqOut * 1000L;
        } else {
            audioClip.mSeqOut = audioClip.mSeqIn + (audioClip.mTrimOut - audioClip.mTrimIn); // 默认不限时，裁切长度就是seq长度
        }

        // 非图片模式时，音频不超过序列结束时间
        if (!mIsImageMode) {
            audioClip.mSeqOut = Math.min(audioClip.mSeqOut, mEndTime);
        }

        if (isLoop) {
            long insertSeqIn = seqIn * 1000;
            // Example: a 3s trim with mEndTime 7s and seqIn 0 gives [0, 3s), [3s, 6s) and [6s,
            // 7s), and the last copy's trim end is cut to 1s after its trim start. A copy that
            // would be empty ends the loop, and an mEndTime of 0 inserts nothing.
            while (insertSeqIn < mEndTime) {

                VEClipLite copyClip = audioClip.copy();
                copyClip.mSeqIn = insertSeqIn; // 起始点顺延到当前复制片段的起始
                insertSeqIn = insertSeqIn + (copyClip.mTrimOut - copyClip.mTrimIn);
                insertSeqIn = Math.min(insertSeqIn, mEndTime);
                copyClip.mSeqOut = insertSeqIn;
                if (copyClip.mSeqOut <= copyClip.mSeqIn) {
                    break;
                }
                if (insertSeqIn == mEndTime) {
                    copyClip.mTrimOut = copyClip.mTrimIn + (copyClip.mSeqOut - copyClip.mSeqIn);
                }
                insertClipToTrack(copyClip, minTrackIndex);
            }
        } else {
            insertClipToTrack(audioClip, minTrackIndex);
        }

        return minTrackIndex;
    }

    /**
     * Sets the volume on every clip of the audio track with this index, under each clip's lock,
     * and records it on the track; returns -100 when there is no such track.
     */
    public int setVolume(int index, float volume) {
        VETrackLite track = getTrack(index, 1);
        if (track == null) {
            return -100;
        }

        for (int i = 0; i < track.mTrackClips.size(); i++) {
            VEClipLite clip = track.mTrackClips.get(i);
            clip.setVolume(volume);
        }

        track.mVolume = volume;
        return 0;
    }

    public int deleteAudioTrack(int index) {
        return deleteTrack(index, 1);
    }

    /**
     * Removes the first track of the chosen kind (1 for audio, anything else for video) with this
     * mTrackIndex; returns -1 when none matches.
     */
    private synchronized int deleteTrack(int index, int trackType) {
        List<VETrackLite> trackList = trackType == 1 ? mListAudioTrack : mListVideoTrack;
        VETrackLite track = null;
        for (VETrackLite item : trackList) {
            if (item.mTrackIndex == index) {
                track = item;
                break;
            }
        }

        LELogcat.Log(1, TAG, "deleteTrack:" + track + " size:" + trackList.size());

        if (track != null) {
            trackList.remove(track);
        } else {
            return -1;
        }

        return 0;
    }

    /**
     * Rebuilds the audio track with this index from its first clip, changing that clip's trim and
     * sequence in place. Sequence ends are capped at the total duration measured before the
     * change, and looping fills copies up to it as in addAudioTrack. The rebuilt track replaces
     * the old one at the same index. Returns -100 when the track is missing and 0 otherwise,
     * including for an empty track.
     */
    public int updateAudioTrack(int index, int start, int end, int seqIn, int seqOut,
                                boolean isLoop) {
        long endTime = getTotalDuration();
        VETrackLite track = getTrack(index, 1);
        if (track == null) {
            return -100;
        }

        // 取第一个非空片段
        VEClipLite audioClip = null;
        for (VEClipLite clip : track.mTrackClips) {
            if (clip != null) {
                audioClip = clip;
                break;
            }
        }

        if (audioClip != null) {
            VETrackLite veTrackLite = new VETrackLite();
            long insertSeqIn = seqIn * 1000;

            audioClip.mTrimIn = Math.max(start * 1000, 0);
            if (end != -1) {
                audioClip.mTrimOut = Math.min(audioClip.mDuration, end * 1000); // trimOut 不可超过 fileDuration
            } else {
                audioClip.mTrimOut = Math.max(audioClip.mDuration, -1);
            }
            audioClip.mSeqIn = insertSeqIn;
            if (seqOut != -1) {
                audioClip.mSeqOut = Math.min(seqOut * 1000, endTime);
            } else {
                audioClip.mSeqOut = Math.min(audioClip.mSeqIn + (audioClip.mTrimOut - audioClip.mTrimIn), endTime);
            }

            if (isLoop) {
                while (insertSeqIn < endTime) {
                    VEClipLite copyClip = audioClip.copy();
                    copyClip.mSeqIn = insertSeqIn; // 起始点顺延到当前复制片段的起始
                    insertSeqIn = insertSeqIn + (copyClip.mTrimOut - copyClip.mTrimIn);
                    insertSeqIn = Math.min(insertSeqIn, endTime);
                    copyClip.mSeqOut = insertSeqIn;
                    if (copyClip.mSeqOut <= copyClip.mSeqIn) {
                        break;
                    }
                    if (insertSeqIn == endTime) {
                        copyClip.mTrimOut = copyClip.mTrimIn + (copyClip.mSeqOut - copyClip.mSeqIn);
                    }
                    insertClipToTrack(copyClip, veTrackLite);
                }
            }

            if (!isLoop) {
                insertClipToTrack(audioClip, veTrackLite);
            }
            replaceTrack(index, 1, veTrackLite);
        } else {
            LELogcat.Log(4, TAG, "can't find vecliplite from track");

            return 0;
        }

        return 0;
    }

    /**
     * Removes the track of the chosen kind with this mTrackIndex, gives the new track that index,
     * and appends it at the end of the list, so list order can change. A non-negative old volume
     * wins over the new track's; a known volume is then reapplied through setVolume, which looks
     * up the audio track with this index.
     */
    private synchronized void replaceTrack(int index, int trackType, VETrackLite track) {
        List<VETrackLite> trackList = trackType == 1 ? mListAudioTrack : mListVideoTrack;

        VETrackLite oldTrack = null;
        int i;

        for (i = 0; i < trackList.size(); i++) {
            if (trackList.get(i).mTrackIndex == index) {
                oldTrack = trackList.get(i);

                break;
            }
        }

        // 替换原有轨道，沿用旧轨道的音量
        if (oldTrack != null) {
            trackList.remove(oldTrack);
            if (oldTrack.mVolume >= 0) {
                track.mVolume = oldTrack.mVolume;
            }
        }

        track.mTrackIndex = index;
        trackList.add(track);
        if (track.mVolume >= 0) {
            setVolume(index, track.mVolume);
        }
    }

    /**
     * Empties the tracks and registries; resolutions, times and the counter are kept.
     */
    public int release() {
        mListVideoTrack.clear();
        mListAudioTrack.clear();
        mFilterIndexMap.clear();
        mTransIndexMap.clear();
        return 0;
    }

    /**
     * Removes each sticker from every video track and clip and from the registry. An unknown id
     * removes nothing but still flags all clips for update. Returns 0 in every case.
     */
    public int removeStickers(int[] ids) {
        if (mFilterIndexMap != null) {
            for (int id : ids) {
                LEFilter filter = mFilterIndexMap.get(id);
                synchronized (this) {
                    for (VETrackLite track : mListVideoTrack) {
                        track.trackFilterList.remove(filter);
                        for (VEClipLite clipLite : track.mTrackClips) {
                            clipLite.clipFilterList.remove(filter);
                            clipLite.needUpdate = true;
                        }
                    }
                }
                mFilterIndexMap.remove(id);
            }
        }
        markSequenceNeedsUpdate();
        return 0;
    }

    /**
     * Finds or creates the track with this index in the list matching the clip type (Audio to
     * audio, every other type to video), then appends the clip. On the new preview path, a
     * successful non-audio insert marks the sequence.
     */
    public synchronized boolean insertClipToTrack(VEClipLite clipLite, int trackIndex) {
        if (clipLite == null) {
            return false;
        }

        ETETrackType type =
            clipLite.mClipType == ETEClipType.TEClipType_Audio ? ETETrackType.TETrackType_Audio
                : ETETrackType.TETrackType_Video;
        List<VETrackLite> mList =
            type == ETETrackType.TETrackType_Audio ? mListAudioTrack : mListVideoTrack;

        VETrackLite track = findTrack(trackIndex, mList);
        if (track == null) {
            track = new VETrackLite();
            track.mTrackType = type;
            track.mTrackIndex = trackIndex;

            mList.add(track);
        }

        boolean result = insertClipToTrack(clipLite, track);
        if (useNewArchForPreview() && result && clipLite.mClipType != ETEClipType.TEClipType_Audio) {
            markSequenceNeedsUpdate();
        }
        return result;
    }

    /**
     * Assigns mClipIndex as the current clip count, then appends only to an empty list or after
     * the last clip, when the new mSeqIn is at or past that clip's mSeqOut. The condition holds
     * only on the last element, so only that clip is compared. A refused clip keeps the index it
     * was given. Any real audio clip also refreshes mAudioEndTime.
     */
    private synchronized boolean insertClipToTrack(VEClipLite clipLite, VETrackLite track) {
        boolean result = false;
        if (clipLite == null || track == null) {
            return false;
        }
        clipLite.mClipIndex = track.mTrackClips.size();
        LELogcat.Log(1, TAG, "insertClipToTrack index: " + clipLite.mClipIndex);
        List<VEClipLite> clipList = track.mTrackClips;
        if (clipList.isEmpty()) {
            clipList.add(clipLite);
            track.updateTrackDuration();
            result = true;
        } else {
            // 只允许追加到最后一个片段之后
            Iterator<VEClipLite> iterator = clipList.iterator();
            while (iterator.hasNext()) {
                VEClipLite clip = iterator.next();
                if (clipLite.mSeqIn >= clip.mSeqOut && !iterator.hasNext()) {
                    clipList.add(clipLite);
                    track.updateTrackDuration();
                    result = true;

                    break;
                }
            }
        }
        if (clipLite.mClipType == ETEClipType.TEClipType_Audio && !clipLite.mFilePath.equals(PLACE_HOLDER)) {
            mAudioEndTime = getAudioDuration();
            LELogcat.Log(2, TAG, "insert audio track, update mAudioEndTime: " + mAudioEndTime);
        }
        return result;
    }

    /**
     * Linear search by mTrackIndex; returns null when absent.
     */
    private synchronized VETrackLite findTrack(int index, List<VETrackLite> trackList) {
        for (VETrackLite track : trackList) {
            if (track.mTrackIndex == index) {
                return track;
            }
        }

        LELogcat.Log(1, TAG, "can't find track when trackIndex: " + index);
        return null;
    }

    /**
     * Type 0 means video; anything else means audio.
     */
    private synchronized VETrackLite getTrack(int trackIndex, int trackType) {
        List<VETrackLite> list = trackType == 0 ? mListVideoTrack : mListAudioTrack;
        return findTrack(trackIndex, list);
    }

    /**
     * Returns the filter index, or -100 from insertFilterToClip.
     */
    public int addInfoSticker(String path, String[] jsonPathParam, int clipIndex) {
        LEFilter filter = createInfoSticker(path, jsonPathParam);
        return insertFilterToClip(filter, clipIndex);
    }

    /**
     * Sets one float parameter on a registered filter and flags the clips that hold it; returns -1
     * when the filter is unknown.
     */
    public int setFilterParam(int index, String param, float val) {
        if (mFilterIndexMap == null) {
            return -1;
        }
        LEFilter filter = mFilterIndexMap.get(index);
        if (filter == null) {
            return -1;
        }
        filter.setParamValue(param, new ParamVal(new ParamVal.U(val)));
        setClipNeedUpdate(filter);

        markSequenceNeedsUpdate();
        return 0;
    }

    /**
     * Array variant: returns -100 when the filter is unknown and 0 otherwise.
     */
    public int setFilterParam(int filterID, String param, float[] val) {
        if (mFilterIndexMap != null) {
            LEFilter filter = mFilterIndexMap.get(filterID);
            if (filter == null) {
                LELogcat.Log(4, TAG, "setFilterParam name faild! invalid param!");
                return -100;
            }
            filter.setParamValue(param, new ParamVal(new ParamVal.U(val)));
            setClipNeedUpdate(filter);
        }

        markSequenceNeedsUpdate();
        return 0;
    }

    /**
     * 更新composer滤镜参数
     *
     * @param cParam composer滤镜参数
     * @param filter 需要更新的滤镜
     * @return 状态
     */
    private int updateComposerParamToFilter(ComposerParam cParam, LEFilter filter) {
        // Edits the filter's composer map. Keys join a node path and a tag with "%%%" (a single
        // space replaces the tag when tags is null), and values default to 1.0. REMOVE and UPDATE
        // only touch an existing map. APPEND_WITH_TAG starts from the existing map and falls
        // through into SET_NODES_WITH_TAG, which otherwise starts from an empty map and replaces
        // whatever was stored. Path "a/b" with tag "t" gives "a/b%%%t". Returns -100 only for an
        // invalid param.
        if (!cParam.isValid()) {
            return -100;
        }
        Map<String, Float> composerInfo = new ConcurrentHashMap<>();
        switch (cParam.action) {
            case REMOVE: {
                if (filter.isHasParam("composer info")) {
                    Map<String, Float> fileterInfo =
                        filter.getFilterParam("composer info").u.composerInfo;
                    if (fileterInfo != null) {
                        for (int i = 0; i < cParam.nodePaths.length; ++i) {
                            fileterInfo.remove(cParam.nodePaths[i] + "%%%" + (cParam.tags != null ? cParam.tags[i] : " "));
                        }
                        filter.setParamValue("composer info",
                            new ParamVal(new ParamVal.U(fileterInfo)));
                        return 0;
                    }
                }
                break;
            }
            case UPDATE: {
                if (filter.isHasParam("composer info")) {
                    Map<String, Float> fileterInfo =
                        filter.getFilterParam("composer info").u.composerInfo;
                    if (fileterInfo != null) {
                        for (int i = 0; i < cParam.nodePaths.length; ++i) {
                            fileterInfo.put(
                                cParam.nodePaths[i] + "%%%" + (cParam.tags != null ? cParam.tags[i] : " "),
                                cParam.values != null ? cParam.values[i] : 1.0f);
                        }
                        filter.setParamValue("composer info",
                            new ParamVal(new ParamVal.U(fileterInfo)));
                        return 0;
                    }
                }
                break;
            }
            case APPEND_WITH_TAG:
                // 追加到已有的 composer info 上，然后继续执行下方的写入逻辑
                if (filter.isHasParam("composer info") && filter.getFilterParam(
                    "composer info").u.composerInfo != null) {
                    composerInfo =
                        filter.getFilterParam("composer info").u.composerInfo;
                }
            case SET_NODES_WITH_TAG:
                for (int i = 0; i < cParam.nodePaths.length; ++i) {
                    composerInfo.put(
                        cParam.nodePaths[i] + "%%%" + (cParam.tags != null ? cParam.tags[i] : " "),
                        cParam.values != null ? cParam.values[i] : 1.0f);
                }
                filter.setParamValue("composer info",
                    new ParamVal(new ParamVal.U(composerInfo)));
                break;
            default:
                break;
        }
        return 0;

    }

    /**
     * Adds the filters that the old sequence's clip at the same track and clip position holds but
     * the new clip lacks. It then adopts the old filter registry, counter and resolution objects
     * themselves, so both sequences share them, and recomputes the output size.
     */
    public void syncFilterFromOldSeq(VESequenceLite oldTimeLine) {
        for (int i = 0; i < mListVideoTrack.size() && oldTimeLine.mListVideoTrack.size() > i; i++) {
            VESequenceLite.VETrackLite oldTrackLite = oldTimeLine.mListVideoTrack.get(i);
            VESequenceLite.VETrackLite newTrackLite = mListVideoTrack.get(i);
            for (int j = 0; j < newTrackLite.mTrackClips.size() && oldTrackLite.mTrackClips.size() > j; j++) {
                VEClipLite oldClipLite = oldTrackLite.mTrackClips.get(j);
                VEClipLite newClipLite = newTrackLite.mTrackClips.get(j);
                for (LEFilter filter : oldClipLite.clipFilterList) {
                    if (!newClipLite.clipFilterList.contains(filter)) {
                        newClipLite.clipFilterList.add(filter);
                    }
                }
            }
        }
        mFilterIndexMap = oldTimeLine.mFilterIndexMap;
        mMaxFilterIndex = oldTimeLine.mMaxFilterIndex;

        mExtendVideoRes = oldTimeLine.mExtendVideoRes;
        mMaxVideoRes = oldTimeLine.mMaxVideoRes;
        mUserVideoRes = oldTimeLine.mUserVideoRes;
        mRealVideoRes = oldTimeLine.mRealVideoRes;
        // 校验最终输出设置
        calculateTargetResolution(getStepAlign());
    }

    /**
     * Like syncFilterFromOldSeq, but each clip's filter list is replaced outright by the list at
     * the same position in currentSeq.
     */
    public void syncFilterFromCurrentSequence(VESequenceLite currentSeq) {
        for (int i = 0; i < mListVideoTrack.size() && currentSeq.mListVideoTrack.size() > i; i++) {
            VESequenceLite.VETrackLite oldTrackLite = currentSeq.mListVideoTrack.get(i);
            VESequenceLite.VETrackLite newTrackLite = mListVideoTrack.get(i);
            for (int j = 0; j < newTrackLite.mTrackClips.size() && oldTrackLite.mTrackClips.size() > j; j++) {
                VEClipLite oldClipLite = oldTrackLite.mTrackClips.get(j);
                VEClipLite newClipLite = newTrackLite.mTrackClips.get(j);

                newClipLite.clipFilterList.clear();
                newClipLite.clipFilterList.addAll(oldClipLite.clipFilterList);
            }
        }
        mFilterIndexMap = currentSeq.mFilterIndexMap;
        mMaxFilterIndex = currentSeq.mMaxFilterIndex;
        mExtendVideoRes = currentSeq.mExtendVideoRes;
        mMaxVideoRes = currentSeq.mMaxVideoRes;
        mUserVideoRes = currentSeq.mUserVideoRes;
        mRealVideoRes = currentSeq.mRealVideoRes;
        // 校验最终输出设置
        calculateTargetResolution(getStepAlign());
    }

    public void setCurrentTime(long currentTimeUs) {
        mCurrentTimeUs.set(currentTimeUs);
    }

    public long getCurrentTime() {
        return mCurrentTimeUs.get();
    }

    /**
     * A value of -1 leaves that point unchanged. The end point is capped at the total duration,
     * while mUserEndTime keeps the requested value for later recalculations.
     */
    public void setUserInOutTime(long seqStartTime, long seqEndTime) {

        if (seqStartTime != -1) {
            mStartTime = seqStartTime;
            mUserStartTime = seqStartTime;
        }

        if (seqEndTime != -1) {
            mEndTime = Math.min(seqEndTime, getTotalDuration());
            mUserEndTime = seqEndTime;
        }

        markSequenceNeedsUpdate();
    }

    /**
     * Same as setUserInOutTime, without recording the requested points.
     */
    public void setInOutTime(long seqStartTime, long seqEndTime) {

        if (seqStartTime != -1) {
            mStartTime = seqStartTime;
        }

        if (seqEndTime != -1) {
            mEndTime = Math.min(seqEndTime, getTotalDuration());
        }

        markSequenceNeedsUpdate();
    }

    /**
     * Changes the surface size in place; later edits convert pixels with the new size, and nothing
     * is recomputed here.
     */
    public void setSurfaceSize(int width, int height) {
        this.mSurfaceSize.mWidth = width;
        this.mSurfaceSize.mHeight = height;
    }

    public void setImageMode(boolean isImageMode) {
        this.mIsImageMode = isImageMode;
    }

    /**
     * Writes the maximum size in place and recomputes the output size.
     */
    public void setMaxWidthHeight(int width, int height) {
        mMaxVideoRes.mWidth = width;
        mMaxVideoRes.mHeight = height;

        int mStepAlign = isCompile ? 16 : 4;
        calculateTargetResolution(mStepAlign);
    }

    /**
     * 画布底层背景信息更新
     *
     * @param backgroundInfo 背景信息
     */
    public void setBackgroundInfo(BackgroundInfo backgroundInfo) {
        // An invalid background is stored but leaves mBgExtendVideoRes at its previous value.
        this.mBackgroundInfo = backgroundInfo;
        if (backgroundInfo.isValid()) {
            setBgExtendVideoRes(this.mBackgroundInfo.width, this.mBackgroundInfo.height);
        }
    }

    /**
     * 按背景尺寸计算背景扩展分辨率
     *
     * @param bgResX 背景资源的实际宽度
     * @param bgResY 背景资源的实际高度
     */
    private void setBgExtendVideoRes(int bgResX, int bgResY) {

        // Fits the background's aspect ratio under the maximum size, or under the default when no
        // maximum is set.
        VEResolution userRes = mMaxVideoRes.isValid() ? mMaxVideoRes : getDefaultRes();
        mBgExtendVideoRes =
                clcFitSizeByMaxSize(userRes, new VEResolution(bgResX, bgResY));
    }

    /**
     * 16-pixel alignment while compiling, 4 for preview.
     */
    private int getStepAlign() {
        return isCompile ? 16 : 4;
    }

    public boolean isPreview() {
        return isPreview;
    }

    /**
     * Takes effect immediately, because useNewArchForPreview reads it on each mutation.
     */
    public void setPreview(boolean preview) {
        isPreview = preview;
    }
}
