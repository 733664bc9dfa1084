/*
 * Holds the edit preview's working state (the previewInfo model, the preview display area, the
 * players and a copy of the video segment list) and announces each change through its own
 * LiveValue event. Every event also has a getter that returns that same object for observers. Most
 * methods follow one path: they change a field of previewInfo, then push a value or Unit into the
 * matching event. previewInfo is lateinit, so it must be assigned before any method that reads it;
 * hasPreviewInfo reports whether that has happened. setPreviewParams should come before
 * setDisplaySize, because setDisplaySize reads the container size and offsets from showAreaInfo.
 */
package com.ss.android.ugc.aweme.creativetool.preview

import X.AudioPlayer
import X.BaseViewModel
import X.CropParams
import X.EffectEvent
import X.ImagePlaybackCallbacks
import X.LiveValue
import X.LiveDataUtil as LiveValueUtils
import X.Logger
import X.PlayEvent
import X.SegmentStatus
import X.MainHandler

import com.ss.android.ugc.aweme.creativetool.clips.model.ClipVideoCancelResult
import com.ss.android.ugc.aweme.creativetool.clips.model.ClipVideoResult
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewInfo
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo
import com.ss.android.ugc.aweme.creativetool.common.model.SegmentClipInfo
import com.ss.android.ugc.aweme.creativetool.common.model.VideoSegmentInfo
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageData
import com.ss.android.ugc.aweme.creativetool.sticker.stickerlogic.PreviewShowAreaInfo

import java.util.concurrent.atomic.AtomicBoolean

class EditPreviewViewModel: BaseViewModel() {
    lateinit var previewInfo: EditPreviewInfo
    var seekPosition = 0
    var audioPaused = false
    /**
     * Replaced as a whole by setPreviewParams; setDisplaySize changes this same instance in place
     * and then posts it.
     */
    var showAreaInfo = PreviewShowAreaInfo(0) //实际需要显示区域参数
    lateinit var videoPlayer: ImagePlaybackCallbacks
    lateinit var audioPlayer: AudioPlayer

    /**
     * Snapshot that isSegmentsChanged compares, position by position, against
     * previewInfo.videoSegments.
     */
    val videoSegmentList = mutableListOf<VideoSegmentInfo>()
    val segmentTrimEvent = LiveValue<SegmentStatus>()
    val segmentTrimLive: LiveValue<SegmentStatus>
        get() = segmentTrimEvent

    val volumeChangeEvent = LiveValue<Unit>()
    val volumeChangeLive: LiveValue<Unit>
        get() = volumeChangeEvent

    val speedChangeEvent = LiveValue<Pair<Int, Float>>()
    val speedChangeLive: LiveValue<Pair<Int, Float>>
        get() = speedChangeEvent

    val changeFlag = AtomicBoolean(false)

    val audioChangeEvent = LiveValue<Boolean>()
    val audioChangeLive: LiveValue<Boolean>
        get() = audioChangeEvent

    /**
     * -1 means no segment is selected; clearUnusedMusicSegment treats any negative value this way.
     */
    var currentSegmentIndex = -1

    val effectEvent = LiveValue<EffectEvent>()
    val effectLive: LiveValue<EffectEvent>
        get() = effectEvent

    val undoEvent = LiveValue<Unit>()
    val undoLive: LiveValue<Unit>
        get() = undoEvent

    val clipInfoEvent = LiveValue<Boolean>()
    val clipInfoLive: LiveValue<Boolean>
        get() = clipInfoEvent

    val musicChangeEvent = LiveValue<Unit>()
    val musicChangeLive: LiveValue<Unit>
        get() = musicChangeEvent

    val stickerEvent = LiveValue<PlayEvent>()
    val stickerLive: LiveValue<PlayEvent>
        get() = stickerEvent

    val previewParamsEvent = LiveValue<PreviewShowAreaInfo>()
    val previewParamsLive: LiveValue<PreviewShowAreaInfo>
        get() = previewParamsEvent

    val scaleEvent = LiveValue<PreviewScaleEvent>()
    val scaleLive: LiveValue<PreviewScaleEvent>
        get() = scaleEvent

    val cropEvent = LiveValue<CropParams>()
    val cropLive: LiveValue<CropParams>
        get() = cropEvent

    val durationEvent = LiveValue<Long>()
    val durationLive: LiveValue<Long>
        get() = durationEvent

    val clipResultEvent = LiveValue<ClipVideoResult>()
    val clipResultLive: LiveValue<ClipVideoResult>
        get() = clipResultEvent
    val clipCancelEvent = LiveValue<ClipVideoCancelResult>()
    val clipCancelLive: LiveValue<ClipVideoCancelResult>
        get() = clipCancelEvent

    val exportCancelEvent = LiveValue<Unit>()
    val exportCancelLive: LiveValue<Unit>
        get() = exportCancelEvent

    val exportResultEvent = LiveValue<ClipVideoResult>()
    val exportResultLive: LiveValue<ClipVideoResult>
        get() = exportResultEvent

    val clipFinishEvent = LiveValue<ClipVideoResult>()
    val clipFinishLive: LiveValue<ClipVideoResult>
        get() = clipFinishEvent

    /**
     * Starts at 0 so that observers see a value before any progress is reported.
     */
    val progressEvent = LiveValue<Int>().also { LiveValueUtils.setValue(it, 0) }
    val progressLive: LiveValue<Int>
        get() = progressEvent

    val maxProgressEvent = LiveValue<Int>()
    val maxProgressLive: LiveValue<Int>
        get() = maxProgressEvent

    val indexEvent = LiveValue<Int>()
    val indexLive: LiveValue<Int>
        get() = indexEvent

    val loopEvent = LiveValue<Boolean>()
    val loopLive: LiveValue<Boolean>
        get() = loopEvent

    val resetEvent = LiveValue<Unit>()
    val resetLive: LiveValue<Unit>
        get() = resetEvent

    val segmentOrderEvent = LiveValue<List<Int>>()
    val segmentOrderLive: LiveValue<List<Int>>
        get() = segmentOrderEvent


    fun hasPreviewInfo() = ::previewInfo.isInitialized

    /**
     * Stores the volume on the shared clipInfo, where needsAudioRebuild later reads it; the event
     * carries only Unit, so observers must read the value back from previewInfo.
     */
    fun setClipVolume(volume: Float) {
        previewInfo.clipInfo.volume = volume
        LiveValueUtils.setValue(volumeChangeEvent, Unit)
    }

    fun postCrop(crop: CropParams) {
        cropEvent.postValue(crop)
    }

    /**
     * Centres the display inside the container. Example: container width 1080 with
     * horizontalOffset 0 and a display width of 720 gives left = 0 + 180 = 180; container height
     * 1920 with verticalOffset 100 and a display height of 1280 gives top = 100 + 320 = 420. A
     * display larger than the container gives a negative offset.
     */
    fun setDisplaySize(width: Int, height: Int) {
        Logger.i("setDisPlayParams: view model wh: w: $width, height: $height")

        showAreaInfo.also { info ->
            info.displayWidth = width
            info.displayHeight = height
            //预览视频在容器view中水平居中
            info.displayLeft =
                info.horizontalOffset + ((info.width - width) / 2f).toInt()
            //预览视频在容器view中垂直居中
            info.displayTop =
                info.verticalOffset + ((info.height - height) / 2f).toInt()

            // Posts the same mutable instance, so later calls to setDisplaySize change the object
            // that observers already hold.
            previewParamsEvent.postValue(info)
        }
    }

    fun setClipInfo(clipInfo: SegmentClipInfo, change: Boolean) {
        // Keeps the existing clipInfo object and calls copyTimeRange on it rather than replacing
        // it; the change flag is passed on to observers unchanged.
        previewInfo.clipInfo.copyTimeRange(clipInfo)
        LiveValueUtils.setValue(clipInfoEvent, change)
    }

    fun pauseAudio() {
        audioPlayer.pause()
        Logger.d("pause pauseAudio ... ")
        // A second pause is scheduled through MainHandler, so the player is paused again after
        // this call returns as well as right away.
        MainHandler.postDelayed(0L) {
            audioPlayer.pause()
        }
    }

    fun updateMusicSegmentClip(clip: SegmentClipInfo) {
        // When no music segment is set, nothing is updated and no event fires.
        previewInfo.musicSegment?.let {
            it.updateClipInfo(clip)
            LiveValueUtils.setValue(musicChangeEvent, Unit)
        }
    }

    fun clearUnusedMusicSegment() {
        previewInfo.musicSegment?.let {
            // 未选中任何片段时清除已选配乐
            if ((it.path.length > 0) && (currentSegmentIndex < 0)) {
                previewInfo.musicSegment = null
            }
        }
    }

    fun setPreviewParams(showAreaInfo: PreviewShowAreaInfo) {
        Logger.w("setPreviewParams: sticker show area info: view model wh: " +
                "w: ${showAreaInfo.width}, h: ${showAreaInfo.height}, vertical: ${showAreaInfo.verticalOffset}")
        // Swaps the reference without posting anything; observers only see new values after
        // setDisplaySize runs.
        this.showAreaInfo = showAreaInfo
    }

    fun postSticker(playEvent: PlayEvent) {
        LiveValueUtils.setValue(stickerEvent, playEvent)
    }

    fun setMusicSegment(musicSegmentInfo: MusicSegmentInfo?, changed: Boolean) {
        // Carries the old music volume over to the new segment. For example, a previous volume of
        // 0.5 is applied to the new segment, and with no previous segment it is 1. Passing null
        // removes the music, and the event still fires.
        val volume = previewInfo.musicSegment?.getVolume() ?: 1f
        musicSegmentInfo?.setVolume(volume)
        previewInfo.musicSegment = musicSegmentInfo
        LiveValueUtils.setValue(audioChangeEvent, changed)
    }


    fun postSpeedChange(speed: Float, index: Int) {
        // The Pair holds the index first and the speed second, the reverse of the parameter order.
        LiveValueUtils.setValue(speedChangeEvent, Pair(index, speed))
    }

    /**
     * Order matters: the same clips in a different order count as changed, because each position
     * is compared only with the same position.
     */
    fun isSegmentsChanged(): Boolean {
        val source = previewInfo.videoSegments
        if (videoSegmentList.size != previewInfo.videoSegments.size) {
            return true
        }
        videoSegmentList.forEachIndexed { index, result ->
            val src = source.getOrNull(index)
            if (src == null) {
                return true
            }
            if (!src.isSameClip(result)) {
                return true
            }
        }
        return false
    }

    /**
     * A volume of 1 is treated as untouched. Original sound at 0.8 returns true, while music that
     * is absent, or set at exactly 1, does not count.
     */
    fun needsAudioRebuild(): Boolean {
        // 读取原声开启：判断音量
        if (previewInfo.audioRecorderParam.needOriginalSound && previewInfo.clipInfo.volume != 1f) {
            return true
        }
        // 判断配乐音量
        if (previewInfo.musicSegment != null && previewInfo.musicSegment?.getVolume() != 1f) {
            return true
        }
        return false
    }

    fun getImageDataAt(index: Int): ImageData? {
        // Returns null when the album data or its list is absent; the index is not range-checked
        // here.
        return previewInfo.imageAlbumData?.imageDataList?.get(index)
    }
}
