/*
 * Holds the state of a camera recording screen. It exposes that state as observable values and
 * Unit signals, and derives the recordable time limits from it. Each observable field is paired
 * with a "Live" property that refers to the same object, so writes through either one reach the
 * same observers. The time limit comes first from durationLimit, which is set by the record mode.
 * A video segment or a duet then overrides it, and a green-screen prop or the selected music can
 * cut it down. updateRecordMode writes the mode into recordContext and then calls
 * updateMusicSegment, which recomputes the music trim range and posts durationLimitState.
 * anchorHistory records an anchor/prop pair each time recording starts, and removeLastAnchor and
 * clearAnchors undo those entries.
 */
package com.ss.android.ugc.aweme.creativetool.record.recordlogic

import X.ActionRef
import X.BaseViewModel
import X.CameraState
import X.CollectionUtils
import X.CreationCache
import X.DeviceHelper
import X.DraftHelper
import X.DurationLimit
import X.EventLogger
import X.HostActivity2
import X.ListUtils
import X.LiveDataLike
import X.Logger
import X.MusicSegmentUtils
import X.MutableLiveDataLike
import X.PreferenceHolder
import X.PropState
import X.PropStateDefaults
import X.RecordContextDefaults
import X.RecordStage
import X.SpeedFeature
import X.Timeline

import com.ss.android.ugc.aweme.creativetool.api.ShaderParam
import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo
import com.ss.android.ugc.aweme.creativetool.common.model.SegmentClipInfo
import com.ss.android.ugc.aweme.creativetool.common.model.VideoSegmentInfo
import com.ss.android.ugc.aweme.creativetool.duet.DuetContext
import com.ss.android.ugc.aweme.creativetool.duet.DuetItemModel
import com.ss.android.ugc.aweme.creativetool.edit.editlogic.EditContext
import com.ss.android.ugc.aweme.creativetool.model.AVMusic
import com.ss.android.ugc.aweme.creativetool.model.MusicTrimInfo
import com.ss.android.ugc.aweme.creativetool.music.api.MusicLaunchParams
import com.ss.android.ugc.aweme.creativetool.prop.PropItemModel
import com.ss.android.ugc.aweme.sticker.data.CreateAnchorInfo
import com.ss.android.vesdklite.model.MediaInfo
import com.tiktok.lite.go.R

import java.util.ArrayList

import kotlin.Pair
import kotlin.Unit
import kotlin.math.min

class RecordViewModel : BaseViewModel() {
    /**
     * Null until it is assigned; getVideoSegments and isMusicLongerThanLimit dereference it with
     * !!, so hasTimeline should be checked first.
     */
    var timeline: Timeline? = null
    var duetItem: DuetItemModel? = null
    @JvmField
    var isReady = false

    @JvmField
    var editContext: EditContext? = null

    @JvmField var pendingIndex: Int = 0
    @JvmField var pendingDuration: Long = 0L
    @JvmField var anchorInfo: CreateAnchorInfo? = null
    @JvmField var startTime: Long = 0L

    // RecordContext：拍摄页上下文
    var recordContext: RecordContext = RecordContextDefaults.DEFAULT

    /**
     * cameraState and cameraStateLive are one object; the same holds for every other field/"Live"
     * pair below.
     */
    val cameraState = MutableLiveDataLike<CameraState>()
    val cameraStateLive: MutableLiveDataLike<CameraState> = cameraState
    val shootingFlag = MutableLiveDataLike<Boolean?>()
    val shootingFlagLive: MutableLiveDataLike<Boolean?> = shootingFlag

    // 写入录制模式的数据源
    val recordModeLazy: Lazy<*> = lazy(ActionRef(this, 247))
    // 读取录制模式的数据源
    val recordModeSource: Lazy<*> = lazy(ActionRef(this, 249))

    /**
     * Starts at 1.0, so observers see an initial zoom before any camera update arrives.
     */
    val zoomLevel: MutableLiveDataLike<Double> = MutableLiveDataLike<Double>().also { EventLogger.setValue(it, 1.0) }
    val refreshSignal: MutableLiveDataLike<Unit?> = MutableLiveDataLike<Unit?>()
    val refreshSignalLive: MutableLiveDataLike<Unit?> = refreshSignal
    val clipListener: MutableLiveDataLike<Any?> = MutableLiveDataLike<Any?>()
    val updateSignal: MutableLiveDataLike<Unit?> = MutableLiveDataLike<Unit?>()
    val updateSignalLive: MutableLiveDataLike<Unit?> = updateSignal

    val duetContextLazy: Lazy<*> = lazy(ActionRef(this, 248))

    val videoSegmentLazy: Lazy<*> = lazy(ActionRef(this, 250))

    val musicSegmentState = MutableLiveDataLike<MusicSegmentInfo?>()
    val musicSegmentLive: MutableLiveDataLike<MusicSegmentInfo?> = musicSegmentState

    val durationLimitState = MutableLiveDataLike<DurationLimit?>()
    val durationLimitLive: MutableLiveDataLike<DurationLimit?> = durationLimitState

    val resetSignal: MutableLiveDataLike<Unit?> = MutableLiveDataLike<Unit?>()
    val resetSignalLive: MutableLiveDataLike<Unit?> = resetSignal
    @JvmField
    val isEnabled: Boolean = true

    /**
     * Seeded from the stored "key_countdown_mode" preference, which falls back to 3 when it has
     * not been saved.
     */
    val countdownModeState =
        MutableLiveDataLike<Int?>().also { EventLogger.setValue(it, PreferenceHolder.preferences.getInt("key_countdown_mode", 3)) }
    val flashSignal: MutableLiveDataLike<Unit?> = MutableLiveDataLike<Unit?>()
    val flashSignalLive: MutableLiveDataLike<Unit?> = flashSignal
    val timestampState: MutableLiveDataLike<Long?> = MutableLiveDataLike<Long?>()
    val timestampStateLive: MutableLiveDataLike<Long?> = timestampState

    /**
     * Starts false; switchMicPhoneMode reads this value with a non-null cast, so it must never be
     * set to null.
     */
    val micPhoneModeState = MutableLiveDataLike<Boolean?>().also { EventLogger.setValue(it, false) }
    val micPhoneModeLive: MutableLiveDataLike<Boolean?> = micPhoneModeState

    /**
     * Starts at IDLE; updateRecordStage is the only shown writer.
     */
    val recordStageState =
        MutableLiveDataLike<RecordStage>().also { EventLogger.setValue(it, RecordStage.IDLE) }
    val recordStageLive: MutableLiveDataLike<RecordStage> = recordStageState

    val captureSignal: MutableLiveDataLike<Unit?> = MutableLiveDataLike<Unit?>()
    val captureSignalLive: MutableLiveDataLike<Unit?> = captureSignal

    val flashState = MutableLiveDataLike<Boolean?>()
    val flashStateLive: MutableLiveDataLike<Boolean?> = flashState

    @JvmField
    val filterState: MutableLiveDataLike<Boolean?> = MutableLiveDataLike<Boolean?>()
    val filterStateLive: MutableLiveDataLike<Boolean?> = filterState

    val pauseSignal: MutableLiveDataLike<Unit?> = MutableLiveDataLike<Unit?>()
    val pauseSignalLive: MutableLiveDataLike<Unit?> = pauseSignal

    val photoSignal: MutableLiveDataLike<Unit?> = MutableLiveDataLike<Unit?>()
    val photoSignalLive: MutableLiveDataLike<Unit?> = photoSignal

    /**
     * Created with a default value, so a reader never sees an empty state.
     */
    val propState =
        MutableLiveDataLike<PropState?>(PropStateDefaults.DEFAULT)
    val propSignal: MutableLiveDataLike<Unit?> = MutableLiveDataLike<Unit?>()
    val propSignalLive: MutableLiveDataLike<Unit?> = propSignal

    val anchorSignal: MutableLiveDataLike<Unit?> = MutableLiveDataLike<Unit?>()
    val anchorSignalLive: MutableLiveDataLike<Unit?> = anchorSignal

    val zoomRangeState: MutableLiveDataLike<Pair<Float?, Float?>?> =
        MutableLiveDataLike<Pair<Float?, Float?>?>()
    val zoomRangeStateLive: MutableLiveDataLike<Pair<Float?, Float?>?> = zoomRangeState
    val selectedPropState: MutableLiveDataLike<PropItemModel?> = MutableLiveDataLike<PropItemModel?>()
    val selectedPropStateLive: MutableLiveDataLike<PropItemModel?> = selectedPropState
    /**
     * -1 means no green-screen cap. Both maxDuration and isGreenScreenProp apply the cap only when
     * the value is greater than 0.
     */
    var greenScreenLimit: Long = -1L
    /**
     * Gets one (anchorInfo, selected prop) pair each time updateRecordStage receives STARTED.
     * removeLastAnchor pops the newest pair and clearAnchors empties the list.
     */
    @JvmField
    val anchorHistory: MutableList<Pair<CreateAnchorInfo?, PropItemModel?>?> =
        ArrayList<Pair<CreateAnchorInfo?, PropItemModel?>?>()
    @JvmField
    val anchorHistoryBackup: MutableList<Pair<CreateAnchorInfo?, PropItemModel?>?> =
        ArrayList<Pair<CreateAnchorInfo?, PropItemModel?>?>()

    val segmentListState: MutableLiveDataLike<List<VideoSegmentInfo?>?> =
        MutableLiveDataLike<List<VideoSegmentInfo?>?>()
    val segmentListStateLive: MutableLiveDataLike<List<VideoSegmentInfo?>?> = segmentListState

    val segmentSignal: MutableLiveDataLike<Unit?> = MutableLiveDataLike<Unit?>()
    val segmentSignalLive: MutableLiveDataLike<Unit?> = segmentSignal
    val exportSignal: MutableLiveDataLike<Unit?> = MutableLiveDataLike<Unit?>()
    val exportSignalLive: MutableLiveDataLike<Unit?> = exportSignal
    /**
     * Starts true.
     */
    val autoSaveState =
        MutableLiveDataLike<Boolean?>().also { EventLogger.setValue(it, true) }
    val autoSaveStateLive: MutableLiveDataLike<Boolean?> = autoSaveState

    /**
     * Checks its cases in priority order: a video segment's length wins, then the duet video's
     * length, then the mode limit. A green-screen prop can only lower the mode limit. Example:
     * mode limit 15000 and greenScreenLimit 10000 with a green-screen prop selected gives 10000.
     * With greenScreenLimit -1, the result stays 15000.
     */
    val maxDuration: Long
        get() {
            var limit = this.durationLimit
            if (hasVideoSegment) {
                return (videoSegmentLazy.value as VideoSegmentInfo).duration
            }
            if (isDuet()) {
                return (duetContextLazy.value as DuetContext).duet.videoLength
            }
            val props = selectedPropStateLive.value
            if (props != null && props.isGreenScreen && greenScreenLimit > 0L) {
                limit = min(greenScreenLimit, limit)
            }
            return limit
        }
    val hasTimeline: Boolean
        get() = timeline != null

    val musicSegment: MusicSegmentInfo?
        get() = musicSegmentLive.value
    val recordMode: String?
        get() = (recordModeSource.value as LiveDataLike<*>).value as String?
    val durationLimit: Long
        get() {
            val recordMode = this.recordMode
            if (recordMode == "video_60") {
                return 60000L
            }
            if (recordMode == "video_180") {
                return 180000L
            }
            return 15000L
        }

    /**
     * A non-null request equal to the current value does nothing; otherwise the value is flipped.
     * A null request never equals the current Boolean, so it always toggles. Example: current
     * false, request true: false != true, so the value is set to true.
     */
    fun switchMicPhoneMode(enable: Boolean?) {
        val isEnable = micPhoneModeLive.value as Boolean
        Logger.logI(
            "RecordViewModel",
            "switchMicPhoneMode, require: " + enable + ", current: " + isEnable
        )
        if (enable == isEnable) return else {
            EventLogger.setValue(micPhoneModeState, !isEnable)
        }
    }

    /**
     * A null segment maps to -1, which is never above the limit, so the result is false. The
     * timeline is read only when the duration check passes. Example: shootDuration 20000 in a
     * 15000 mode with no recorded segments gives true.
     */
    fun isMusicLongerThanLimit(): Boolean {
        val musicSegment = this.musicSegment
        val duration = musicSegment?.shootDuration ?: -1L
        return duration > this.durationLimit && timeline!!.segmentCount() == 0
    }

    /**
     * A null description is stored as an empty string.
     */
    fun setDescription(description: String?) {
        val context = recordContext
        // the last argument is the mask of the fields that keep their current values
        context.creativeInfo = CreativeInfo.copyWithDefaults(
            context.creativeInfo,
            null,
            0,
            null,
            0,
            null,
            false,
            description ?: "",
            false,
            null,
            null,
            false,
            null,
            false,
            null,
            67108799
        )
    }

    /**
     * Posts the segment, fires refreshSignal and updateSignal, then posts a DurationLimit when the
     * music is shorter than maxDuration. When updateDuration is true and the segment is null,
     * musicSegmentState is not written. durationLimitState is written only for a non-null segment.
     */
    fun updateMusicSegment(segment: MusicSegmentInfo?, updateDuration: Boolean) {
        var musicSegment = segment
        if (musicSegment != null) {
            val musicName = musicSegment.music.musicId
            val duration = musicSegment.music.duration
            val realDuration = musicSegment.realDuration
            // A segment with no music id, zero duration and no real duration is treated as no
            // music at all.
            if (musicName.isNullOrEmpty() && duration == 0L && (realDuration == null || realDuration == 0L)) {
                musicSegment = null
            }
        }
        if (updateDuration) {
            // 更新音频截取的时间信息
            if (musicSegment != null) {
                var fitsInMusic = false
                val totalDuration = musicSegment.totalDuration
                val startTime = musicSegment.startTime
                val durationLimit = this.durationLimit
                // The window fits when starting at startTime and recording for the whole limit
                // stays inside the track. Example: start 10000, limit 15000, total 20000 gives
                // 25000 > 20000, so it does not fit.
                if (startTime + durationLimit <= totalDuration) {
                    fitsInMusic = true
                }
                val baseMobParams = recordContext.baseMobParams
                val shootWay = baseMobParams.shootWay
                // An existing trim is kept only when the shoot way is "single_song" with trimming
                // enabled, or when the window fits. In every other case the trim is reset to start
                // at 0, end at the playable duration, and play at full volume.
                if ((shootWay != "single_song" || !musicSegment.isTrimEnabled) && !fitsInMusic) {
                    musicSegment.trimInfo.start = 0L
                    musicSegment.trimInfo.end = MusicSegmentUtils.playableDuration(
                        musicSegment,
                        durationLimit
                    )
                    musicSegment.trimInfo.volume = 1.0f
                    // Copies the reset trim into the segment's own range, narrowed to Int.
                    musicSegment.setTrimRange(
                        musicSegment.trimInfo.start.toInt(),
                        musicSegment.trimInfo.end.toInt()
                    )
                }
                EventLogger.setValue(musicSegmentState, musicSegment)
            }
        } else {
            EventLogger.setValue(musicSegmentState, musicSegment)
        }
        EventLogger.signal(refreshSignal)
        EventLogger.signal(updateSignal)
        if (musicSegment != null) {
            // Under "single_song" with a non-empty trim, the trimmed length is used. Every other
            // case uses shootDuration.
            val musicDuration: Long = if (recordContext.baseMobParams.shootWay == "single_song") {
                if (musicSegment.isTrimEnabled && musicSegment.trimInfo.start < musicSegment.trimInfo.end) {
                    musicSegment.trimInfo.end - musicSegment.trimInfo.start
                } else {
                    musicSegment.shootDuration
                }
            } else {
                musicSegment.shootDuration
            }
            val maxDuration = this.maxDuration
            var limit: DurationLimit? = null
            // A limit is posted only when the music is strictly shorter than maxDuration. Example:
            // music 12000 with max 15000 posts DurationLimit(12000). Music 20000, music exactly
            // 15000, or music 0 each post null.
            if (musicDuration != 0L) {
                val dur = min(maxDuration, musicDuration)
                if (dur == musicDuration && musicDuration < maxDuration) {
                    limit = DurationLimit(dur)
                }
            }
            EventLogger.setValue(durationLimitState, limit)
        }
    }

    fun updateRecordMode(recordMode: String?, updateSegment: Boolean) {
        Logger.logI(
            "RecordViewModel",
            "updateRecordMode: $recordMode, trimReset:$updateSegment"
        )
        // The change is applied only in the scene this check accepts, or for "photo". Any other
        // mode is only logged, and both recordContext and the music trim stay as they were.
        val supportedScene = DeviceHelper.isAabScene()
        if (supportedScene || "photo" == recordMode) {
            @Suppress("UNCHECKED_CAST")
            val liveData = recordModeLazy.value as MutableLiveDataLike<String?>
            // The new mode is written before the music segment is recomputed, so the trim and the
            // limit are computed after the mode change.
            EventLogger.setValue(liveData, recordMode)
            val context = this.recordContext
            context.creativeInfo = CreativeInfo.copyWithDefaults(
                context.creativeInfo,
                null,
                0,
                recordMode,
                0,
                null,
                false,
                null,
                false,
                null,
                null,
                false,
                null,
                false,
                null,
                67108859
            )
            val musicSegment: MusicSegmentInfo? = this.musicSegment
            // Reruns the trim and limit logic on the current segment. updateSegment decides
            // whether the trim range is recomputed against the new limit.
            updateMusicSegment(musicSegment, updateSegment)
        } else {
            Logger.logI(
                "RecordViewModel",
                "updateRecordMode: $recordMode, not support in aab scene"
            )
        }
    }

    fun updateRecordStage(status: RecordStage?) {
        // The anchor history is extended before the stage is published. Observers of the STARTED
        // stage therefore already see the new entry.
        if (status == RecordStage.STARTED) {
            anchorHistory.add(Pair(this.anchorInfo, selectedPropStateLive.value))
        }
        Logger.logI("RecordViewModel", "updateRecordStage: $status")
        EventLogger.setValue(recordStageState, status)
    }

    fun isGreenScreenProp(): Boolean {
        val propState = selectedPropStateLive.value
        return propState != null && propState.isGreenScreen && this.greenScreenLimit > 0L
    }

    /**
     * When the speed feature is off and this is not a duet, the result is simply !isSupportedMode.
     * Otherwise it is true only when this is not a duet, isSupportedMode is false, the timeline
     * exists with no segments, and there is no video segment.
     */
    fun canStartRecording(): Boolean {
        return if (!SpeedFeature.isEnabled() && !this.isDuet()) {
            !this.isSupportedMode
        } else {
            if (!this.isDuet() && !this.isSupportedMode) {
                val currentTimeline = timeline
                if (currentTimeline != null && currentTimeline.segmentCount() <= 0) {
                    !hasVideoSegment
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    fun clearAnchors() {
        anchorHistory.clear()
        EventLogger.signal(anchorSignal)
    }

    /**
     * An empty history is left as is, but propSignal still fires.
     */
    fun removeLastAnchor() {
        if (!anchorHistory.isEmpty()) {
            anchorHistory.removeAt(anchorHistory.size - 1)
        }
        EventLogger.signal(propSignal)
    }

    /**
     * When a segment exists, its music's trimInfo is changed in place before the copy is made. A
     * trim with trimIn <= trimOut is replaced by the segment's start and end times. maxCutDuration
     * is set to maxDuration in every case.
     */
    fun buildMusicLaunchParams(): MusicLaunchParams {
        val creationId = recordContext.creativeInfo.creationId
        val segment = this.musicSegment
        val totalDuration = segment?.totalDuration ?: 0L
        val music = segment?.music
        var res: AVMusic
        if (segment != null && music != null) {
            if (music.trimInfo == null) {
                music.trimInfo = MusicTrimInfo(0, 0, 0)
            }
            if (music.trimInfo.trimIn <= music.trimInfo.trimOut) {
                music.trimInfo.trimIn = segment.startTime.toInt()
                music.trimInfo.trimOut = segment.endTime.toInt()
            }
            music.trimInfo.maxCutDuration = this.maxDuration.toInt()
            res = music
        } else {
            // 默认音乐,比如 绿幕
            res = AVMusic(
                "",
                "",
                "",
                "",
                0,
                0,
                "",
                "",
                "",
                0,
                0,
                MusicTrimInfo(0, 0, 0),
                "",
                0,
                "",
                null,
                false,
                false,
                false
            )
            if (res.trimInfo == null) {
                res.trimInfo = MusicTrimInfo(0, 0, 0)
            }
            res.trimInfo.maxCutDuration = this.maxDuration.toInt()
        }

        // Only the copy is clamped. If trimIn + maxCutDuration runs past the track, trimOut is set
        // to the track length. Example: trimIn 5000, maxCut 15000, total 18000 gives 20000 >
        // 18000, so trimOut becomes 18000. With no segment the total is 0, so a positive maxCut
        // makes trimOut 0.
        val mayDeepCopyResult = res.deepCopy()
        if (mayDeepCopyResult.trimInfo.trimIn + mayDeepCopyResult.trimInfo.maxCutDuration > totalDuration) {
            mayDeepCopyResult.trimInfo.trimOut = totalDuration.toInt()
        }
        return MusicLaunchParams(
            creationId, 1, mayDeepCopyResult, this.recordContext.baseMobParams, 0, false, 48
        )
    }

    /**
     * recordMode is used here as a duration cap, not a mode string. Both branches pass
     * this.musicSegment, not the parameter, to playableDuration. Example under "single_song" with
     * trimming: begin 3000, end 13000, cap 15000 gives min(10000, 15000) = 10000 as the cap.
     */
    fun calcMusicDuration(music: AVMusic?, musicSegment: MusicSegmentInfo?, recordMode: Long): Long {
        return if (music != null && recordContext.baseMobParams.shootWay == "single_song"
                && musicSegment != null && musicSegment.isTrimEnabled) {
            MusicSegmentUtils.playableDuration(
                this.musicSegment,
                min(music.musicEndTime - music.musicBeginTime, recordMode)
            )
        } else {
            MusicSegmentUtils.playableDuration(this.musicSegment, recordMode)
        }
    }

    /**
     * Reads three colors from the theme style and spreads them evenly at stops 0, 0.5 and 1. The
     * typed array is recycled before the result is built, and null is returned unless
     * isSupportedMode is true.
     */
    fun createShaderParam(activity: HostActivity2): ShaderParam? {
        val typedArray = activity.obtainStyledAttributes(
            R.style.o4,
            intArrayOf(R.attr.lz, R.attr.m0, R.attr.m1)
        )
        val x = typedArray.getColor(0, 0)
        val y = typedArray.getColor(1, 0)
        val z = typedArray.getColor(2, 0)
        typedArray.recycle()
        val colors = ListUtils.listOf(arrayOf(x, y, z))
        val stops = ListUtils.listOf(arrayOf(0.0f, 0.5f, 1.0f))
        if (isSupportedMode) {
            val shaderModel = ShaderParam(colors, stops)
            return shaderModel
        }
        return null
    }

    /**
     * Makes one VideoSegmentInfo for each timeline clip, sized to the timeline's video size and
     * given a full, untrimmed clip range. The list is presized when the clip list is a Collection.
     */
    fun getVideoSegments(): List<VideoSegmentInfo> {
        @Suppress("UNCHECKED_CAST")
        val videoSegments = timeline!!.mediaInfoList() as Iterable<MediaInfo>
        val segments = ArrayList<VideoSegmentInfo>(if (videoSegments is Collection<*>) videoSegments.size else 10)
        for (seg in videoSegments) {
            // The clip span is divided by 1000. Example: mSeqIn 0 and mSeqOut 3,000,000 give 3000.
            val duration = ((seg.mSeqOut - seg.mSeqIn) / 1000).toLong()
            val infoSW = VideoSegmentInfo(
                seg.mMediaPath,
                (timeline!!.videoSize().width as Number).toInt(),
                (timeline!!.videoSize().height as Number).toInt(),
                duration,
                SegmentClipInfo(
                    0L,
                    duration,
                    1f,
                    1f, 0
                ),
                null,
                "",
                "video/mp4",
                "",
                0
            )

            segments += infoSW
        }
        return segments
    }

    fun isDuet(): Boolean {
        return this.recordContext.editContext.duetContext != null
    }

    fun isFromDraft(): Boolean {
        return this.recordContext.creativeInfo.isFromDraft
    }

    fun isPhotoMode(): Boolean {
        return this.recordMode == "photo"
    }

    /**
     * Drops the cache entry for this creation once the view model is cleared, so the cache does
     * not keep it after the screen is gone.
     */
    override fun onCleared() {
        super.onCleared()
        val creationId = this.recordContext.creativeInfo.creationId
        CreationCache.cache.remove(creationId)
    }

    val isSupportedMode: Boolean
        get() = DraftHelper.isSupported(recordContext.baseMobParams)

    val isQuickOrPhotoMode: Boolean
        get() {
            val mode = this.recordMode
            return mode == "video_quick" || mode == "photo"
        }
    val hasVideoSegment: Boolean
        get() = recordContext.videoSegment != null


    fun triggerPhoto() {
        EventLogger.signal(photoSignal)
    }

    /**
     * Uses the stored preference, which defaults to 3, whenever the live value is null.
     */
    val countdownMode: Int
        get() {
            val mode = countdownModeState.value
            return mode ?: PreferenceHolder.preferences.getInt("key_countdown_mode", 3)
        }

    /**
     * Follows maxDuration's priority: a video segment first, then a duet. With music and a
     * green-screen prop, the result is the smallest of the green-screen cap, the mode limit, the
     * music duration, and the trim span when that span is positive. Example: cap 10000, limit
     * 15000, music 12000 and span 8000 give 8000; a span of 0 gives 10000.
     */
    val recordableDuration: Long
        get() {
            val limit = this.durationLimit
            val musicSegment = this.musicSegment
            val music = musicSegment?.music
            if (hasVideoSegment) {
                return (videoSegmentLazy.value as VideoSegmentInfo).duration
            }
            if (isDuet()) {
                return (duetContextLazy.value as DuetContext).duet.videoLength
            }
            if (this.musicSegment != null && isGreenScreenProp()) {
                if (music != null && musicSegment != null) {
                    val trimDuration = musicSegment.endTime - musicSegment.startTime
                    if (trimDuration <= 0L) {
                        return min(min(greenScreenLimit, limit), calcMusicDuration(music, musicSegment, limit))
                    }
                    return min(min(min(greenScreenLimit, limit), calcMusicDuration(music, musicSegment, limit)), trimDuration)
                }
                // Reached when a segment exists but has no music; only the playable duration under
                // the mode limit applies.
                return MusicSegmentUtils.playableDuration(this.musicSegment, limit)
            }
            // Green screen without music: only the cap and the mode limit apply.
            if (isGreenScreenProp()) {
                return min(greenScreenLimit, limit)
            }
            return calcMusicDuration(music, musicSegment, limit)
        }
}
