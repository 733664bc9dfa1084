/*
 * Decodes H.264 or HEVC video with an Android MediaCodec that renders each output frame into a
 * SurfaceTexture backed by an OES texture, then draws that texture into a caller-supplied texture
 * with OesTextureRender. The init overloads record the stream parameters, optionally build and
 * size-check a MediaFormat, and rebuild the pipeline through stopDecoder and startDecoder.
 * Decoding takes either one packet per call or Demuxer samples until a seek target is reached. In
 * both paths getDataFromDecoder releases an output buffer for rendering and blocks in
 * waitForNewFrame until onFrameAvailable, running on a HandlerThread, signals through
 * frameSyncObject. End-of-stream flags, timestamps and counters are shared by these paths and
 * reset by flushDecoder and cleanupDecoder.
 */
package com.ss.android.vesdklite.foundation.decode

import X.CodecInfos
import X.Demuxer
import X.OesTextureRender
import X.ScaleType
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.opengl.GLES20
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Range
import android.view.Surface
import com.ss.android.vesdklite.log.LELogcat
import com.ss.android.vesdklite.opengl.VETextureUtils
import com.ss.android.vesdklite.utils.VESize
import ik.MainThreadHandler
import java.nio.ByteBuffer

/**
 * Implements OnFrameAvailableListener so the SurfaceTexture created in startDecoder can wake
 * waitForNewFrame. The listener is registered with the HandlerThread's handler, so callbacks
 * arrive on that thread and not on the thread blocked waiting.
 */
class MediaCodecDecoder : SurfaceTexture.OnFrameAvailableListener {

    /**
     * Set once an end-of-stream buffer has been queued (input) or dequeued (output). While input
     * is set, the put methods queue nothing. While output is set, getDataFromDecoder releases
     * every buffer unrendered and returns -1. cleanupDecoder and flushDecoder(false) clear both.
     */
    private var sawInputOES = false
    private var sawOutputOES = false

    /**
     * Source frame size from init. Together with sar it gives the input size handed to
     * OesTextureRender, and configureMediaFormat checks it against the codec's supported ranges.
     */
    private var width: Int = 0
    private var height: Int = 0
    /**
     * Overwritten by each decode call; the draw itself uses that call's arguments.
     */
    private var outputWidth: Int = 0
    private var outputHeight: Int = 0
    /**
     * Overwritten by each decode call and reset to 0 whenever cleanupDecoder releases the codec.
     */
    private var rotateDegree: Int = 0
    /**
     * Set only by setDecoderParams for codec types 28 and 174; any other type keeps the previous
     * value.
     */
    private var mimeType: String = ""
    /**
     * Reused by every dequeueOutputBuffer call. After a rendered frame is confirmed, its
     * presentationTimeUs is copied into currentFrameTimestampUs.
     */
    private val outputBufferInfo: MediaCodec.BufferInfo = MediaCodec.BufferInfo()
    /**
     * Passed to MediaCodec.configure in setupDecoder. It is either given to the first init
     * overload or built by configureMediaFormat, and it is reused when flushDecoder recreates the
     * codec.
     */
    private var mediaFormat: MediaFormat? = null
    /**
     * Set by every setDecoderParams call and cleared only after startDecoder succeeds, so each
     * init call rebuilds the pipeline.
     */
    private var needConfigure: Boolean = false
    /**
     * Cleared at the start of each decode pass and set when no input buffer could be dequeued
     * after retries. In that case the packet was not queued, and the caller reads
     * isNeedSendPacketAgain to resend it.
     */
    private var needSendPacketAgain: Boolean = false

    /**
     * Built on handlerThread's looper and passed to setOnFrameAvailableListener, so frame
     * callbacks are delivered on that thread.
     */
    private var handler: Handler? = null
    /**
     * A HandlerThread can be started only once. startDecoder replaces it whenever its state is not
     * NEW, and stopDecoder quits it.
     */
    private var handlerThread = HandlerThread("MediaCodecDecoderThread")
    private var decoder: MediaCodec? = null
    private var oesTextureRender: OesTextureRender? = null
    private var surface: Surface? = null

    /**
     * Handshake flag between onFrameAvailable and waitForNewFrame, guarded by frameSyncObject. It
     * is a boolean, not a count, so two frames arriving before one wait are consumed as a single
     * signal.
     */
    private var isNewFrameAvailable = false
    private val frameSyncObject = java.lang.Object()

    /**
     * True once a data packet has been queued since the last flush or cleanup. flushDecoder
     * refuses to flush without it, and cleanupDecoder flushes before stop only when it is set.
     */
    private var isInputBufferQueued = false

    // 待送入 decoder 但尚未 output 的 frame 数
    private var pendingInputFrameCount = 0

    // 跟踪最后从 decoder 输出的帧时间戳（微秒）
    @Volatile
    private var lastDecodedFrameTimestampUs: Long = -1L

    // 跟踪最后渲染到 SurfaceTexture 的当前帧时间戳（微秒）
    @Volatile
    private var currentFrameTimestampUs: Long = -1L

    /**
     * Receives the codec's rendered frames through surface. Each successful decode must be latched
     * with updateTexImage before the frame can be drawn or skipped.
     */
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * Tracks whether start() succeeded, so cleanupDecoder calls flush and stop only on a started
     * codec but always releases it.
     */
    private var isDecoderStarted = false
    /**
     * Last codec type given to setDecoderParams; the default 28 is the value mapped there to
     * video/avc.
     */
    private var codecId = 28
    /**
     * Scales the width only. For example, width 1920 with sar 0.75 gives an input width of 1440
     * for drawing. The second init overload forces it to 1.0.
     */
    private var sar = 1.0f
    /**
     * Sets the per-frame step and the frame budget in decodeFrame2SurfaceFromDemuxer; a value of 0
     * or less falls back to fixed defaults there.
     */
    private var fps = 0
    /**
     * Wraps the caller's codec data without copying and becomes csd-0 only when
     * configureMediaFormat builds the format. Every setDecoderParams call clears it first.
     */
    private var codecSpecificData: ByteBuffer? = null
    private var isHwDecoderOverload = false

    /**
     * One-element array holding the OES texture name, with 0 meaning none. It survives stopDecoder
     * so restarts reuse the texture; only close deletes it.
     */
    private val surfaceTextureId = IntArray(1)

    /**
     * Runs on the handler thread. It sets the flag under the lock and wakes any thread blocked in
     * waitForNewFrame.
     */
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        synchronized(frameSyncObject) {
            isNewFrameAvailable = true
            frameSyncObject.notifyAll()
        }
    }

    fun updateAndRenderOES(surfaceTextureId: Int,
                    inputWidth: Int, inputHeight: Int, rotateDegree: Int) {
    }

    fun releaseOutBuffer(needRender: Boolean): Int {
        return -1
    }

    /**
     * Releases codec, Surface, SurfaceTexture and renderer through stopDecoder, then deletes the
     * OES texture so the next startDecoder creates a new one. The GL delete needs the context
     * owning that texture to be current.
     */
    fun close(): Int {
        LELogcat.Log(1, TAG, "Close decoder")
        stopDecoder()
        if (surfaceTextureId[0] > 0) {
            GLES20.glDeleteTextures(1, intArrayOf(surfaceTextureId[0]), 0)
            surfaceTextureId[0] = 0
        }
        return 0
    }

    /**
     * Feeds one packet; an inputSize of 0 sends end of stream. When a frame was rendered to the
     * SurfaceTexture and a target texture is given, the frame is latched and drawn rotated and
     * center-inside into outputTextureId.
     */
    fun decodeFrame(inputData: ByteArray, inputSize: Int,
                    timeStampMs: Long, outputTextureId: Int, outputWidth: Int, outputHeight: Int,
                    rotateDegree: Int): Int {
        LELogcat.Log(1, TAG, "Decode frame, inputSize: $inputSize" +
                ", timeStampMs: $timeStampMs" +
                ", outputTextureId: $outputTextureId" +
                ", outputWidth: $outputWidth" +
                ", outputHeight: $outputHeight" +
                ", rotateDegree: $rotateDegree")
        this.outputWidth = outputWidth
        this.outputHeight = outputHeight
        this.rotateDegree = rotateDegree

        // Returns -2 when init never created a codec or a failed setup left none.
        if (decoder == null) {
            LELogcat.Log(4, TAG, "Decoder is not initialized")
            return -2
        }

        val ret = decodeFrame2Surface(inputData, inputSize, timeStampMs)
        LELogcat.Log(1, TAG, "Decode frame, ret: $ret")
        // With outputTextureId 0 or less, the packet is decoded without drawing, and the rendered
        // frame stays unlatched in the SurfaceTexture.
        if (ret == 0 && outputTextureId > 0) {
            try {
                // updateTexImage must run on the thread whose GL context owns the OES texture. It
                // latches the frame that waitForNewFrame just saw.
                this.surfaceTexture?.updateTexImage()
                // Skipped when OesTextureRender failed to initialize in startDecoder, which leaves
                // the target texture untouched.
                oesTextureRender?.let {
                    it.rotation = rotateDegree
                    // The scaled width is truncated by toInt; for example, 1920 x 0.75 gives 1440.
                    it.setInputSize(VESize((this.width * this.sar).toInt(), this.height))
                    it.scaleMode = ScaleType.CENTER_INSIDE
                    it.outputSize = VESize(outputWidth, outputHeight)
                    it.drawFrame(outputTextureId, intArrayOf(surfaceTextureId[0]))
                }
            } catch (ignored: Exception) {
                LELogcat.Log(4, TAG, "Failed to updateTexImage")
            }
        }
        return 0
    }

    /**
     * Uses the same drawing steps as decodeFrame, but samples come from the demuxer until a frame
     * at or near targetTimeUs is rendered. The decode code is returned, for example -204 at end of
     * stream or -2 when decoding stalls.
     */
    fun decodeFrameFromDemuxer(demuxer: Demuxer, targetTimeUs: Long, outputTextureId: Int,
                               outputWidth: Int, outputHeight: Int, rotateDegree: Int): Int {
        LELogcat.Log(1, TAG, "Decode frame from demuxer, targetTime: $targetTimeUs" +
                ", outputTextureId: $outputTextureId")
        this.outputWidth = outputWidth
        this.outputHeight = outputHeight
        this.rotateDegree = rotateDegree

        if (decoder == null) {
            LELogcat.Log(4, TAG, "Decoder is not initialized")
            return -2
        }

        val ret = decodeFrame2SurfaceFromDemuxer(demuxer, targetTimeUs)
        LELogcat.Log(1, TAG, "Decode frame from demuxer, ret: $ret")
        if (ret == 0 && outputTextureId > 0) {
            try {
                this.surfaceTexture?.updateTexImage()
                oesTextureRender?.let {
                    it.rotation = rotateDegree
                    it.setInputSize(VESize((this.width * this.sar).toInt(), this.height))
                    it.scaleMode = ScaleType.CENTER_INSIDE
                    it.outputSize = VESize(outputWidth, outputHeight)
                    it.drawFrame(outputTextureId, intArrayOf(surfaceTextureId[0]))
                }
            } catch (ignored: Exception) {
                LELogcat.Log(4, TAG, "Failed to updateTexImage")
            }
        }
        return ret
    }

    fun decodeFrameWithoutDraw(inputData: ByteArray, inputSize: Int, timeStamp: Long): Int {
        LELogcat.Log(1, TAG, "Decode frame without draw"
                + ", inputSize: " + inputSize
                + ", timeStamp: " + timeStamp)
        return -1
    }

    /**
     * Returns -3 when no codec exists. With reopen after either end-of-stream flag is set, the
     * codec is destroyed and recreated. Otherwise MediaCodec.flush is called, which requires at
     * least one queued packet; without one the result is again -3.
     */
    fun flushDecoder(reopen: Boolean): Int {
        LELogcat.Log(1, TAG, "Flush decoder, reopen: $reopen")

        if (decoder == null) {
            LELogcat.Log(4, TAG, "Could not flush decoder in the wrong state")
            return -3
        }

        // Only the MediaCodec is recreated. The handler thread, SurfaceTexture, Surface and
        // renderer are kept, and cleanupDecoder resets timestamps, the pending count and the EOS
        // flags.
        if (reopen && (sawInputOES || sawOutputOES)) {
            cleanupDecoder()
            // setupDecoder treats mimeType as the type for createDecoderByType. On failure it has
            // already run cleanupDecoder, which leaves decoder null.
            if (!setupDecoder(this.mimeType)) {
                LELogcat.Log(3, TAG, "Failed to recreate the decoder")
                return -2
            } else {
                LELogcat.Log(2, TAG, "Decoder has been recreated.")
            }
        } else {
            if (!isInputBufferQueued) {
                return -3
            }

            // A plain flush clears timestamps and EOS flags. A reopen flush that reaches here has
            // seen no EOS and keeps the timestamps.
            if (!reopen) {
                lastDecodedFrameTimestampUs = -1L
                currentFrameTimestampUs = -1L
                pendingInputFrameCount = 0
                sawInputOES = false
                sawOutputOES = false
            }

            // Flushing returns all buffers to the codec, so the pending count is zeroed in both
            // cases.
            decoder?.flush()
            this.isInputBufferQueued = false
            this.pendingInputFrameCount = 0
            LELogcat.Log(2, TAG, "Flush decoder successfully")
        }
        return 0
    }

    /**
     * Flag 1 reads the last decoded pts, and flag 2 reads the pts of the frame last rendered to
     * the SurfaceTexture. Both are -1 before any frame and after a reset. Other flags leave value
     * untouched, and the result is always 0.
     */
    fun getInfoByFlag(value: LongArray, flag: Int): Int {
        when (flag) {
            1 -> {
                value[0] = lastDecodedFrameTimestampUs
            }

            2 -> {
                value[0] = currentFrameTimestampUs
            }
        }
        return 0
    }

    /**
     * Uses a caller-built MediaFormat instead of configureMediaFormat, so no codec-specific data
     * or size check applies here; codecData is passed as null.
     */
    fun init(width: Int, height: Int, sar: Float, fps: Int,
             mediaFormat: MediaFormat?, dstWidth: Int, dstHeight: Int, codecType: Int): Int {
        setDecoderParams(
            width, height, sar, fps, null,
            0, dstWidth, dstHeight, codecType)
        // Assigned after setDecoderParams and before startDecoder because setupDecoder configures
        // the codec from this field.
        this.mediaFormat = mediaFormat

        var ret = 0
        // Always true here, since setDecoderParams sets it. The running pipeline is torn down
        // first because startDecoder returns -1 while a codec still exists.
        if (needConfigure) {
            stopDecoder()
            ret = startDecoder()
            if (ret == 0) {
                needConfigure = false
            }
        }
        LELogcat.Log(2, TAG, "Init hw decoder"
                + ", srcSize: (" + width + "," + height + ")"
                + ", dstSize: (" + dstWidth + "," + dstHeight + ")"
                + ", ret: " + ret)
        return ret
    }

    /**
     * Builds the format itself from codecData and the size, with sar fixed at 1.0. A
     * configureMediaFormat failure (-2 no matching codec, -4 exception, -5 size unsupported) is
     * returned before the running pipeline is touched.
     */
    fun init(timeStampMs: Long, width: Int, height: Int, fps: Int,
             codecData: ByteArray?, codecDataLen: Int, dstWidth: Int, dstHeight: Int,
             codecType: Int, needPts: Boolean, isRepeatFrameOption: Boolean,
             compressed: Boolean, bitDepth: Int): Int {
        setDecoderParams(
            width, height, 1.0f, fps, codecData, codecDataLen,
            dstWidth, dstHeight, codecType
        )
        var ret = if (needConfigure) {
            configureMediaFormat()
        } else {
            0
        }
        if (ret != 0) {
            LELogcat.Log(4, TAG, "Failed to configure media format, ret: $ret")
            return ret
        }

        // Reached only after the format check passed. A failed startDecoder leaves needConfigure
        // set and yields -1.
        if (needConfigure) {
            stopDecoder()
            ret = startDecoder()
            if (ret == 0) {
                needConfigure = false
            }
        }
        LELogcat.Log(3, TAG, "Init hw decoder"
                + ", srcSize: (" + width + "," + height + ")"
                + ", dstSize: (" + dstWidth + "," + dstHeight + ")"
                + ", ret: " + ret)
        return ret
    }

    /**
     * Describes the last decode call only; true means its packet was not queued and should be sent
     * again.
     */
    fun isNeedSendPacketAgain(): Boolean {
        return needSendPacketAgain
    }

    /**
     * Flushes and stops only a started codec, logging and swallowing their failures, then always
     * releases it and clears the field. Timestamps, the pending count and the EOS flags are reset
     * even when no codec exists.
     */
    private fun cleanupDecoder() {
        LELogcat.Log(2, TAG, "Cleanup decoder")
        decoder?.let {
            if (isDecoderStarted) {
                try {
                    // Flushes only when input was queued, the same condition flushDecoder checks.
                    if (isInputBufferQueued) {
                        it.flush()
                        isInputBufferQueued = false
                    }
                    it.stop()
                } catch (e: Throwable) {
                    LELogcat.Log(
                        4,
                        TAG,
                        "Failed to cleanup decoder, message: ${e.message}"
                    )
                }
                isDecoderStarted = false
            }
            try {
                it.release()
            } catch (e: Throwable) {
                LELogcat.Log(4, TAG, "Failed to release decoder, message: ${e.message}")
            } finally {
                // Placed in finally so the field is cleared even if release throws; rotateDegree
                // returns to 0 along with it.
                decoder = null
                rotateDegree = 0
            }
        }
        lastDecodedFrameTimestampUs = -1L
        currentFrameTimestampUs = -1L
        pendingInputFrameCount = 0
        sawInputOES = false
        sawOutputOES = false
    }

    /**
     * Picks the first decoder info supporting mimeType, builds the video MediaFormat with optional
     * csd-0, and checks the size against that codec's ranges. Returns 0 on success, -2 when no
     * codec matches, -5 when the size is out of range and -4 on any exception. The chosen info
     * serves only this check; setupDecoder later creates the codec by type.
     */
    private fun configureMediaFormat(): Int {
        try {
            val mimeType = this.mimeType
            var mediaCodecInfo: MediaCodecInfo? = null
            try {
                // Skips encoders, codecs whose names start with OMX.google. or OMX.Nvidia., and
                // one named codec. Type matching ignores case.
                for (info in CodecInfos.decoderInfos.value) {
                    if (info.isEncoder) {
                        continue
                    }
                    if (info.name.startsWith("OMX.google.")) {
                        continue
                    }
                    if (info.name.startsWith("OMX.Nvidia.")) {
                        continue
                    }
                    if (info.name == "OMX.TI.DUCATI1.VIDEO.H264E") {
                        continue
                    }

                    val supportedTypes = info.supportedTypes
                    for (type in supportedTypes) {
                        if (type.equals(mimeType, true)) {
                            mediaCodecInfo = info
                            // This break leaves only the inner type loop; the check below ends the
                            // outer loop.
                            break
                        }
                    }

                    if (mediaCodecInfo != null) {
                        LELogcat.Log(
                            1,
                            "MediaCodecUtils",
                            "Get decoder media codec info, name: " + info.name + " type: " + mimeType
                        )
                        break
                    }
                }
            } catch (e: Throwable) {
                // A failure while enumerating is logged and then treated like no match, giving -2.
                LELogcat.Log(
                    4,
                    "MediaCodecUtils",
                    "Failed to get decoder media codec info, msg: " + Log.getStackTraceString(e)
                )
            }
            if (mediaCodecInfo == null) {
                LELogcat.Log(4, TAG, "MediaCodecInfo is null")
                return -2
            }

            LELogcat.Log(
                1,
                TAG,
                "Configure media format, "
                        + "mimeType: ${this.mimeType}"
                        + ", size: ${this.width} x ${this.height}"
            )
            val mediaFormat = MediaFormat.createVideoFormat(
                this.mimeType, this.width, this.height
            )
            // csd-0 is set only when codec data was passed to setDecoderParams.
            codecSpecificData?.let {
                mediaFormat.setByteBuffer("csd-0", it)
            }
            // Stored before the size check, so a -5 result still leaves this format in place.
            this.mediaFormat = mediaFormat

            // 校验解码器是否支持当前分辨率（短边、长边分别对应较小、较大的支持范围）
            val videoMimeType = this.mimeType
            val width = this.width
            val height = this.height
            val supportedWidths: Range<Int> = mediaCodecInfo.getCapabilitiesForType(videoMimeType)
                .videoCapabilities.supportedWidths
            val supportedHeights: Range<Int> = mediaCodecInfo.getCapabilitiesForType(videoMimeType)
                .videoCapabilities.supportedHeights
            // The range with the smaller upper bound is used for the short side and the other for
            // the long side; equal upper bounds make both use supportedHeights. For example,
            // widths 64..4096 and heights 64..2304 give short 64..2304 and long 64..4096. A
            // 1080x1920 frame passes, while 2560x2560 fails on the short side.
            val shortSideRange = if (supportedWidths.upper < supportedHeights.upper) supportedWidths else supportedHeights
            val longSideRange = if (supportedWidths.upper <= supportedHeights.upper) supportedHeights else supportedWidths
            val longSide = if (width > height) width else height
            val isSize = if (shortSideRange.contains(if (width < height) width else height)) {
                longSideRange.contains(longSide)
            } else {
                false
            }
            LELogcat.Log(
                1,
                "MediaCodecUtils",
                "isSupportSize, width: $width, height: $height, mimeType: $videoMimeType, isSupported: $isSize"
            )
            if (!isSize) {
                LELogcat.Log(
                    4,
                    TAG,
                    "Failed to configure media codec format, mimeType: ${this.mimeType}" +
                            ", size: ${this.width} x ${this.height}" + " is not supported"
                )
                return -5
            }

            return 0
        } catch (e: Exception) {
            LELogcat.Log(
                4,
                TAG,
                "Failed to configure media codec format, message: ${e.message}"
            )
            return -4
        }
    }

    /**
     * Runs one input step and one output step. The put result is not returned; needSendPacketAgain
     * and the output code carry the outcome.
     */
    private fun decodeFrame2Surface(inputData: ByteArray, inputSize: Int, timeStampMs: Long): Int {
        needSendPacketAgain = false
        putDataToDecoder(inputData, inputSize, timeStampMs)
        return getDataFromDecoder()
    }

    /**
     * 从 Demuxer 解码帧到 Surface
     * 自己驱动解码循环，通过尝试从输出缓冲区获取解码帧来检测 decoder 是否卡住了
     *
     * @param demuxer 解复用器
     * @param targetTimeUs 目标时间戳（微秒）
     * @return 0=成功, -2=decoder卡住, -212=Demuxer异常, -204=EOS
     */
    private fun decodeFrame2SurfaceFromDemuxer(demuxer: Demuxer, targetTimeUs: Long): Int {
        // Reset per call so isNeedSendPacketAgain reflects only this decode.
        needSendPacketAgain = false

        val fps = this.fps
        val durationPerFrameUs: Long
        val maxContinuousFrameCount: Int
        // For example, fps 30 gives 33333 µs per frame and a budget of 150 rendered frames. fps 0
        // gives 66666 µs and also 150.
        if (fps > 0) {
            durationPerFrameUs = (1000000L / fps)
            maxContinuousFrameCount = fps * 5
        } else {
            durationPerFrameUs = 1000000L / 15
            maxContinuousFrameCount = 30 * 5
        }

        // 输出重试最大次数
        val maxTryAgainCount = 20
        // 连续送帧计数
        var continuousFrameCount = 0

        // Counts -102 results over the whole call and is never reset. Twenty empty dequeues in
        // total therefore end the loop with -2, even if frames were rendered in between.
        var outputTryAgainCount = 0

        while (outputTryAgainCount < maxTryAgainCount) {
            // The frame budget applies only while seeking, and reaching it returns -2 as a stall.
            if (targetTimeUs > 0 && continuousFrameCount >= maxContinuousFrameCount) {
                LELogcat.Log(
                    4,
                    TAG,
                    "Seek decode too many frames: $continuousFrameCount, targetTime=$targetTimeUs"
                )
                return -2
            }

            val putRet = putDataToDecoderFromDemuxer(demuxer, targetTimeUs)
            // -204 is tolerated so that after input EOS the loop keeps draining output. -222, -212
            // and other errors end the call.
            if (putRet != 0 && putRet != -204) {
                LELogcat.Log(
                    4,
                    TAG,
                    "putDataToDecoderFromDemuxer failed, ret: $putRet"
                )
                return putRet
            }

            val getRet = getDataFromDecoder()
            // -103 (no frame callback within 500 ms) and -2 fall into the else branch and are
            // returned as they are.
            when (getRet) {
                0 -> {
                    // seek 操作需要验证当前渲染到 SurfaceTexture 的帧时间戳是否达到目标时间
                    // 返回 0 表示 getDataFromDecoder 已经 releaseOutputBuffer(render=true) 并等待了新帧
                    if (targetTimeUs > 0) {
                        // Counts only frames rendered during a seek. For example, target 1,000,000
                        // µs at fps 30 accepts a frame at 966,667 µs or later.
                        continuousFrameCount++
                        val currentTimeUs = currentFrameTimestampUs
                        // 如果当前帧时间戳达到目标时间（预留一帧时长），说明 decoder 已经追赶上来
                        if (currentTimeUs != -1L && currentTimeUs >= (targetTimeUs - durationPerFrameUs)) {
                            return 0
                        }

                        // 帧时间戳未达到目标时间，丢弃来自 SurfaceTexture 的该帧
                        drainSurfaceTextureForSeek()
                    } else {
                        // targetTimeUs <= 0 表示只需要一帧
                        return 0
                    }
                }
                -102 -> {
                    // 未获得输出帧，需要继续尝试
                    outputTryAgainCount++
                }
                -1 -> {
                    // decoder 已输出 EOS
                    return -204
                }
                else -> {
                    // 异常或其他错误
                    return getRet
                }
            }
        }

        // Reached after 20 -102 results and reported as -2, the same code as a stalled seek.
        LELogcat.Log(4, TAG, "Output try again too many times: $outputTryAgainCount")
        return -2
    }

    /**
     * 在 seek 过程中从 SurfaceTexture 取走中间帧，不绘制到输出纹理
     */
    private fun drainSurfaceTextureForSeek() {
        // updateTexImage consumes the skipped frame into the OES texture without drawing it. A
        // failure is only logged, and the seek loop continues.
        try {
            surfaceTexture?.updateTexImage()
            LELogcat.Log(1, TAG, "Drained SurfaceTexture frame during seek")
        } catch (e: Exception) {
            LELogcat.Log(
                3,
                TAG,
                "Failed to drain SurfaceTexture during seek: ${e.message}"
            )
        }
    }

    /**
     * Returns 0 when a frame was rendered and confirmed, -102 when nothing was ready, -2 on
     * dequeue failure or an unknown negative index, -103 when the frame callback timed out, and -1
     * at output EOS. It throws if no codec exists.
     */
    private fun getDataFromDecoder(): Int {
        LELogcat.Log(
            1,
            TAG,
            "getDataFromDecoder, pendingInputFrameCount: $pendingInputFrameCount" +
                    ", isInputBufferQueued: $isInputBufferQueued"
        )
        val currentDecoder = decoder ?: throw IllegalArgumentException("")
        // Dequeue timeout in microseconds (10 ms); it never changes.
        var longTime = 10000L

        while (true) {
            val outputBufferIndex = try {
                currentDecoder.dequeueOutputBuffer(outputBufferInfo, longTime)
            } catch (e: Exception) {
                LELogcat.Log(4, TAG, "dequeueOutputBuffer failed! ${e.message}")
                return -2
            }

            when {
                // Buffer and format changes carry no frame, so the loop dequeues again with the
                // same timeout.
                outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
                    LELogcat.Log(3, TAG, "Decoder output buffers changed")
                    continue
                }
                outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    LELogcat.Log(
                        3, TAG,
                        "Decoder output format changed: ${currentDecoder.outputFormat}"
                    )
                    continue
                }
                // No frame was ready within the timeout; callers may retry.
                outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    LELogcat.Log(
                        3, TAG,
                        "MediaCodec output try again later!"
                            + " pendingInputFrameCount=$pendingInputFrameCount"
                            + ", isInputBufferQueued=$isInputBufferQueued"
                    )
                    return -102
                }
                outputBufferIndex < 0 -> {
                    LELogcat.Log(
                        3, TAG,
                        "dequeueOutputBuffer with invalid index: $outputBufferIndex"
                    )
                    return -2
                }
                else -> {
                    LELogcat.Log(
                        1,
                        TAG,
                        "Output index: $outputBufferIndex" +
                                ", size: ${outputBufferInfo.size}" +
                                ", pts: ${outputBufferInfo.presentationTimeUs}"
                    )
                    // EOS is read from this buffer's flags, and a buffer carrying EOS is not
                    // rendered even if it holds data.
                    if ((outputBufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        LELogcat.Log(
                            2,
                            TAG,
                            "Decoder output EOS, all decode tasks has been done!"
                        )
                        sawOutputOES = true
                    }

                    // Despite its name, this is the render flag: true sends the buffer to the
                    // Surface, and false discards it. It is true only before output EOS, and only
                    // then are the pts and pending count updated.
                    var canSkipRender = false
                    if (!sawOutputOES) {
                        // 记录最后收到的帧时间戳
                        lastDecodedFrameTimestampUs = outputBufferInfo.presentationTimeUs
                        pendingInputFrameCount--
                        canSkipRender = true
                    }
                    currentDecoder.releaseOutputBuffer(outputBufferIndex, canSkipRender)
                    if (canSkipRender) {
                        // Rendering to the Surface completes asynchronously, so the frame's pts is
                        // recorded only after onFrameAvailable confirms arrival.
                        if (waitForNewFrame()) {
                            currentFrameTimestampUs = outputBufferInfo.presentationTimeUs
                            // 清空积压的 GL 错误
                            var glError: Int
                            // glGetError reports one flag per call, so it is polled until
                            // GL_NO_ERROR to clear stale errors before the caller draws.
                            while ((GLES20.glGetError().also { glError = it }) != GLES20.GL_NO_ERROR) {
                                LELogcat.Log(
                                    4,
                                    TAG,
                                    "New frame, glError $glError"
                                )
                            }
                            return 0
                        } else {
                            return -103
                        }
                    } else {
                        // Returned for the EOS buffer and for every buffer after it until the flag
                        // is reset.
                        return -1
                    }
                }
            }
        }
    }

    /**
     * Dequeues an input buffer, retrying up to 20 more times with 10 ms waits and 5 ms sleeps
     * (about 0.3 s at worst), then copies the packet in with timeStampMs as its presentation time.
     * Returns 0 even when no buffer was free, with needSendPacketAgain set. Other results are -222
     * for a null buffer, -2 for one too small and -212 on exceptions.
     */
    private fun putDataToDecoder(inputData: ByteArray, inputSize: Int, timeStampMs: Long): Int {
        val currentDecoder = decoder ?: throw IllegalStateException("")
        // After input EOS nothing more is queued until a flush or cleanup clears the flag, and the
        // packet is dropped with result 0.
        if (sawInputOES) {
            LELogcat.Log(
                1,
                TAG,
                "Skip putting buffer to decoder due to input OES"
            )
            return 0
        }

        return try {
            var inputBufferIndex = currentDecoder.dequeueInputBuffer(10000)
            var count = 0
            while (inputBufferIndex < 0) {
                try {
                    Thread.sleep(5, 0)
                } catch (ignored: InterruptedException) {
                    LELogcat.Log(4, TAG, "Error message: ${ignored.message}")
                }
                inputBufferIndex = currentDecoder.dequeueInputBuffer(10000)
                count++
                if (count >= 20) {
                    LELogcat.Log(
                        4,
                        TAG,
                        "Try dequeueInputBuffer with maximum count"
                    )
                    break
                }
            }

            if (inputBufferIndex >= 0) {
                val inputByteBuffer = currentDecoder.getInputBuffer(inputBufferIndex)
                    ?: return -222
                if (inputSize == 0) {
                    currentDecoder.queueInputBuffer(
                        inputBufferIndex,
                        0,
                        0,
                        0,
                        MediaCodec.BUFFER_FLAG_END_OF_STREAM
                    )
                    sawInputOES = true
                    LELogcat.Log(2, TAG, "Input signal EOS!")
                } else {
                    // clear() resets position and limit so put writes from offset 0, matching the
                    // offset given to queueInputBuffer.
                    inputByteBuffer.clear()
                    if (inputByteBuffer.capacity() < inputSize) {
                        LELogcat.Log(
                            4,
                            TAG,
                            "inputBufferCapacity: ${inputByteBuffer.capacity()} < inputSize: $inputSize"
                        )
                        return -2
                    }
                    inputByteBuffer.put(inputData, 0, inputSize)
                    currentDecoder.queueInputBuffer(
                        inputBufferIndex,
                        0,
                        inputSize,
                        timeStampMs,
                        0
                    )
                    // Only data packets set these; the EOS buffer counts neither as queued input
                    // nor as pending.
                    isInputBufferQueued = true
                    pendingInputFrameCount++
                }
                0
            } else {
                needSendPacketAgain = true
                LELogcat.Log(3, TAG, "Input buffer is not available")
                0
            }
        } catch (e: Exception) {
            LELogcat.Log(
                4,
                TAG,
                "Failed to put buffer to decoder, message: ${e.message}"
            )
            -212
        }
    }

    /**
     * 从 Demuxer 读取并放入 Decoder
     * @param demuxer 解复用器
     * @param targetTimeUs 目标时间戳（微秒），用于 seek 操作
     * @return 0=成功, -204=EOS, -212=Exception
     */
    private fun putDataToDecoderFromDemuxer(demuxer: Demuxer, targetTimeUs: Long): Int {
        // Uses the same dequeue retry as putDataToDecoder, then reads samples into the buffer
        // until one succeeds. A demuxer -204 queues EOS and returns -204, and -212 returns at
        // once. Other negative results are retried, and the fifth becomes EOS. targetTimeUs is
        // only logged; samples keep their own timestamps.
        val currentDecoder = decoder ?: throw IllegalStateException("")
        if (sawInputOES) {
            LELogcat.Log(
                1, TAG,
                "Skip putting buffer to decoder due to input OES"
            )
            return 0
        }

        return try {
            var inputBufferIndex = currentDecoder.dequeueInputBuffer(10000)
            var dequeueAttemptCount = 0
            while (inputBufferIndex < 0) {
                try {
                    Thread.sleep(5, 0)
                } catch (ignored: InterruptedException) {
                    LELogcat.Log(4, TAG, "Error message: ${ignored.message}")
                }
                inputBufferIndex = currentDecoder.dequeueInputBuffer(10000)
                dequeueAttemptCount++
                if (dequeueAttemptCount >= 20) {
                    LELogcat.Log(
                        4,
                        TAG,
                        "Try dequeueInputBuffer with maximum count"
                    )
                    // At the retry limit this returns directly with needSendPacketAgain set,
                    // rather than going on to use a negative index.
                    if (inputBufferIndex < 0) {
                        this.needSendPacketAgain = true
                        LELogcat.Log(
                            3,
                            TAG,
                            "Input buffer is not available"
                        )
                        return 0
                    }
                    break
                }
            }

            val inputBuffer = currentDecoder.getInputBuffer(inputBufferIndex)
                ?: return -222
            var readResult = -1
            var sampleTimeUs = 0L
            var demuxErrorCount = 0

            // 循环读取 sample
            do {
                inputBuffer.clear()
                // readSample fills the buffer and returns the sample size or a negative code, with
                // the sample time in microseconds. The size becomes the queued length.
                val readPair = demuxer.readSample(inputBuffer)
                readResult = readPair.first
                sampleTimeUs = readPair.second

                if (readResult == -204) {
                    currentDecoder.queueInputBuffer(
                        inputBufferIndex,
                        0,
                        0,
                        0,
                        MediaCodec.BUFFER_FLAG_END_OF_STREAM
                    )
                    sawInputOES = true
                    LELogcat.Log(2, TAG, "Input signal EOS!")
                    return -204
                } else if (readResult == -212) {
                    LELogcat.Log(
                        4,
                        TAG,
                        "Demuxer exception occurred"
                    )
                    return -212
                } else if (readResult < 0) {
                    LELogcat.Log(
                        4,
                        TAG,
                        "Demuxer error: $readResult"
                    )
                    // Other negative codes retry the read into the same buffer; after 5 of them
                    // the buffer is queued as EOS instead.
                    demuxErrorCount++
                    if (demuxErrorCount >= 5) {
                        // 如果多次出现错误，标记为 EOS
                        currentDecoder.queueInputBuffer(
                            inputBufferIndex,
                            0,
                            0,
                            0,
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM
                        )
                        sawInputOES = true
                        return -204
                    }
                }
            } while (readResult < 0)

            // 成功读取到 sample，放入 decoder
            LELogcat.Log(
                1,
                TAG,
                "queueInputBuffer, targetTime: $targetTimeUs" +
                        ", timestamp: $sampleTimeUs"
            )
            currentDecoder.queueInputBuffer(
                inputBufferIndex,
                0,
                readResult,
                sampleTimeUs,
                0
            )
            isInputBufferQueued = true
            pendingInputFrameCount++
            0

        } catch (e: Exception) {
            LELogcat.Log(
                4,
                TAG,
                "Failed to put buffer to decoder, message: ${e.message}"
            )
            -212
        }
    }

    /**
     * decoder MediaCodec restart
     */
    private fun restartDecoder(): Int {
        // Tears down the whole pipeline, rebuilds it with the current mediaFormat and returns
        // startDecoder's code.
        stopDecoder()
        return startDecoder()
    }

    /**
     * Stores the parameters and maps codecType to a MIME type: 28 to video/avc and 174 to
     * video/hevc. Other values are logged and keep the previous mimeType. Always clears
     * codecSpecificData and sets needConfigure.
     */
    private fun setDecoderParams(
        width: Int,
        height: Int,
        sar: Float,
        fps: Int,
        codecData: ByteArray?,
        codecDataLen: Int,
        dstWidth: Int,
        dstHeight: Int,
        codecType: Int
    ) {
        this.width = width
        this.height = height
        this.sar = sar
        this.fps = fps
        this.outputWidth = dstWidth
        this.outputHeight = dstHeight
        codecSpecificData = null
        codecId = codecType
        when (codecType) {
            28 -> {
                mimeType = "video/avc"
            }
            174 -> {
                mimeType = "video/hevc"
            }
            else -> {
                LELogcat.Log(
                    3,
                    TAG,
                    " Media codec type: $codecType is not supported"
                )
            }
        }

        if (codecData != null && codecDataLen > 0) {
            // ByteBuffer.wrap shares the caller's array with position 0 and limit codecDataLen, so
            // that array must stay unchanged until the codec is configured.
            codecSpecificData = ByteBuffer.wrap(codecData, 0, codecDataLen)
        }

        needConfigure = true
    }

    /**
     * Creates a codec by MIME type, whatever the parameter is called. It configures the codec with
     * mediaFormat and the Surface for rendered output, then starts it. decoder and
     * isDecoderStarted are set only on success; on failure cleanupDecoder runs and false is
     * returned.
     */
    private fun setupDecoder(decoderName: String): Boolean {
        return try {
            val currentDecoder = MediaCodec.createDecoderByType(decoderName)
            LELogcat.Log(
                2,
                TAG,
                "Setup decoder, decoderName: ${currentDecoder.codecInfo.name}"
            )
            currentDecoder.configure(mediaFormat, surface, null, 0)
            currentDecoder.start()

            decoder = currentDecoder
            isDecoderStarted = true
            true
        } catch (e: Exception) {
            LELogcat.Log(
                4,
                TAG,
                "Failed to setup decoder, message: ${e.message}"
            )
            isHwDecoderOverload = (e.message != null) && e.message!!.contains("0xffffec77")
            cleanupDecoder()
            false
        }
    }

    /**
     * Builds the pipeline in order: handler thread, OES texture, SurfaceTexture with its listener,
     * Surface, renderer, then the codec, since configure needs the Surface. Returns -1 if a codec
     * already exists, if no texture could be made or if setup fails; failures run stopDecoder.
     */
    private fun startDecoder(): Int {
        return try {
            if (decoder != null) {
                LELogcat.Log(4, TAG, "Could not start decoder in the wrong state")
                return -1
            }

            if (handlerThread.state != Thread.State.NEW) {
                handlerThread = HandlerThread("MediaCodecDecoderThread")
            }
            handlerThread.start()
            handler = MainThreadHandler(handlerThread.looper)
            // Reuses the existing texture across restarts; a new one is created only while the
            // stored name is 0.
            val textureId = if (surfaceTextureId[0] != 0) {
                surfaceTextureId[0]
            } else {
                VETextureUtils.createOesTexture().also { surfaceTextureId[0] = it }
            }

            if (textureId == 0) {
                return -1
            }

            val surfaceTexture = SurfaceTexture(textureId).also {
                LELogcat.Log(
                    2,
                    TAG,
                    "Surface texture with texture (id=$textureId) has been created"
                )
                // The handler makes onFrameAvailable run on handlerThread, so it can signal while
                // another thread blocks in waitForNewFrame.
                it.setOnFrameAvailableListener(this, handler)
            }
            this.surfaceTexture = surfaceTexture
            surface = Surface(this.surfaceTexture)

            val oesRender = OesTextureRender(true)
            // A renderer whose initialize() fails is dropped, and decoding continues without
            // drawing into output textures.
            oesTextureRender = if (oesRender.initialize() != 0) null else oesRender

            if (!setupDecoder(this.mimeType)) {
                LELogcat.Log(4, TAG, "Failed to setup decoder")
                stopDecoder()
                return -1
            }
            0
        } catch (e: Exception) {
            LELogcat.Log(4, TAG, "Failed to start decoder, msg: ${e.message}")
            stopDecoder()
            -1
        }
    }

    /**
     * Each step checks for null, so this also works when nothing was started. The codec is
     * released first, then the handler thread is quit and the renderer, Surface and SurfaceTexture
     * are freed. The OES texture is kept, and the result is always 0.
     */
    private fun stopDecoder(): Int {
        cleanupDecoder()
        handlerThread.quit()

        oesTextureRender?.release()
        oesTextureRender = null

        surface?.release()
        surface = null

        // keep deleting order
        surfaceTexture?.let {
            // The listener is removed before release so no frame callback reaches this object
            // after the SurfaceTexture is gone.
            it.setOnFrameAvailableListener(null)
            it.release()
        }
        surfaceTexture = null
        LELogcat.Log(2, TAG, "Stop decoder")
        return 0
    }

    /**
     * Consumes one frame signal and returns at once if it has already arrived. Otherwise it waits
     * once for up to 500 ms and returns false if the flag is still unset, including after an early
     * wakeup. Interruption also returns false.
     */
    private fun waitForNewFrame(): Boolean {
        synchronized(frameSyncObject) {
            while (!isNewFrameAvailable) {
                try {
                    frameSyncObject.wait(500L)
                    if (!isNewFrameAvailable) {
                        LELogcat.Log(
                            4,
                            TAG,
                            "Waiting for new frame timed out!"
                        )
                        return false
                    }
                } catch (e: InterruptedException) {
                    LELogcat.Log(
                        4,
                        TAG,
                        "Failed to wait for new frame, message: ${e.message}"
                    )
                    return false
                }
            }
            // Reset under the lock so the next wait requires a new onFrameAvailable.
            isNewFrameAvailable = false
            return true
        }
    }

    companion object {
        private const val TAG = "MediaCodecDecoder"
    }
}
