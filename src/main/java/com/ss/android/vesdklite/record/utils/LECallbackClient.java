/*
 * Links native recorder callbacks to Java listeners and feeds recorded video frames and PCM audio
 * into a MediaWriter. Audio chunks are cut into 4096-byte frames whose pts comes from their frame
 * count, and a frame is written only once video has reached that pts. A ConditionVariable ties the
 * two streams' ends together: audio end-of-stream opens it, and video end-of-stream waits on it
 * before stopping the writer and reporting one combined result. Music samples come from a
 * MusicSampleExtractor whose init, seek, read and release run in posted order on its own handler
 * thread.
 */
package com.ss.android.vesdklite.record.utils;

import internal.MusicSampleExtractor;
import internal.MediaWriter;
import internal.MediaWriterConfig;
import internal.MediaWriterImpl;
import internal.FrameAvailableListener;
import internal.AudioSamplesCallback;
import internal.OpenGLCallback;
import internal.PcmFrame;

import X.AudioFrame;
import X.CommonCallback;
import X.EffectMode;
import X.FrameFormat;
import X.GetFrameCallback;
import X.InfoCallback;
import X.OpenGLCallbackImpl;
import X.RecorderSettings;
import X.TextureHolder;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.ConditionVariable;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.ss.android.vesdklite.editor.encode.param.VECompileSetting;
import com.ss.android.vesdklite.editor.frame.VEFrameLite;
import com.ss.android.vesdklite.log.LELogcat;
import com.ss.android.vesdklite.opengl.LETextureManager;
import com.ss.android.vesdklite.opengl.VETextureUtils;
import com.ss.android.vesdklite.record.VETrackParams;

import ik.MainThreadHandler;

import java.util.ArrayDeque;
import java.util.Queue;

public class LECallbackClient {

    public CommonCallback mCommonCallback;
    public GetFrameCallback mGetFrameCallback;
    public AudioSamplesCallback mAudioSamplesCallback;
    public OpenGLCallback mOpenGLCallback;
    public InfoCallback mInfoCallback;
    public RecorderSettings mRecorderSettings;

    /**
     * Closed while a writer with video waits for its audio to end, and opened once audio has
     * ended, so the video end-of-stream can go on.
     */
    public final ConditionVariable mWriterCondition = new ConditionVariable();

    public MediaWriter mMediaWriter;
    public int mWriteVideoCount;
    public int mWriteAudioCount;
    public int mWriteAudioResult;
    /**
     * Pts of the last non-EOS video frame written; queued audio frames with a later pts are held
     * back until video catches up.
     */
    public long mVideoPts;

    /**
     * Number of bytes held at the front of mTempBuffer that are not yet cut into a frame; always
     * below 4096 after addPcmDataCache returns.
     */
    public int mCatchBufferTopIndex = 0;
    public final byte[] mTempBuffer = new byte[4096 * 100];
    public final Queue<PcmFrame> pcmQueue = new ArrayDeque<>();
    /**
     * Count of 4096-byte frames cut since initMediaWriter; multiplied by 23219 to give each
     * frame's pts.
     */
    public int sampleCount;

    public int mGop = 0;

    public MusicSampleExtractor mLEMediaExtractor;

    /**
     * Each incoming chunk must fit in the space left in the 409600-byte buffer, or arraycopy
     * throws. For example, a 3000-byte chunk leaves 3000 bytes held and cuts nothing; a second
     * 3000-byte chunk raises this to 6000, cuts one frame from the first 4096 bytes and shifts the
     * other 1904 bytes to the front.
     */
    private void addPcmDataCache(byte[] data) {
        System.arraycopy(data, 0, mTempBuffer, mCatchBufferTopIndex, data.length);
        mCatchBufferTopIndex += data.length;
        while (mCatchBufferTopIndex >= 4096) {
            byte[] tempdata = new byte[4096];
            System.arraycopy(mTempBuffer, 0, tempdata, 0, 4096);
            System.arraycopy(mTempBuffer, 4096, mTempBuffer, 0, mCatchBufferTopIndex - 4096);
            mCatchBufferTopIndex -= 4096;
            PcmFrame frame = new PcmFrame();
            frame.data = tempdata;
            // 4096 bytes of 16-bit stereo PCM are 1024 samples, about 23219 us at 44100 Hz
            frame.pts = sampleCount * 23219L;
            pcmQueue.offer(frame);
            sampleCount++;
        }
    }

    public int initMediaWriter(int audioBitRate, String tempOutputPath, boolean hasVideo, long binder) {
        // mRecorderSettings must already be set through setRecorderSettings, and its shared
        // compile setting is changed in place.
        VECompileSetting compileSetting = mRecorderSettings.compileParams.compileSetting;

        compileSetting.path = tempOutputPath;
        compileSetting.mGop = mGop;
        compileSetting.mScenario = "recorder";
        LETextureManager textureManager = new LETextureManager(binder);

        int mediaWriterType = 0;
        // Flag 8 is set only when the recording has no video.
        if (!hasVideo) {
            mediaWriterType |= 8;
        }
        mMediaWriter = new MediaWriterImpl(compileSetting, mediaWriterType, textureManager, null);

        // Counters, pts and the PCM cache are reset so each recording starts its audio and video
        // timing from zero.
        mWriteVideoCount = 0;
        mWriteAudioCount = 0;
        mVideoPts = 0;
        sampleCount = 0;
        mCatchBufferTopIndex = 0;
        pcmQueue.clear();
        MediaWriterConfig mediaWriterConfig = new MediaWriterConfig(audioBitRate);
        int ret = mMediaWriter.init(mediaWriterConfig);

        if (ret == 0) {
            if (hasVideo) {
                // With video present, the condition stays closed until audio ends. With audio
                // only, audio is marked ended at once with result 0 and the condition is opened,
                // so the final video end-of-stream does not wait.
                mWriterCondition.close();
            } else {
                mWriteAudioResult = 0;
                mMediaWriter.markAudioEnded();
                mWriterCondition.open();
            }
        } else {
            // On init failure the writer is dropped, so the encode methods do nothing until a
            // later init succeeds.
            mMediaWriter = null;
        }
        return ret;
    }

    public void setRecorderSettings(RecorderSettings recorderSettings) {
        mRecorderSettings = recorderSettings;
    }

    /**
     * Ends audio without writing an end-of-stream frame and releases any video end-of-stream
     * waiting on the condition.
     */
    public void openCondition() {
        MediaWriter mediaWriter = mMediaWriter;
        if (mediaWriter != null) {
            mediaWriter.markAudioEnded();
        }
        mWriterCondition.open();
    }

    /**
     * A null pcm marks the end of audio. Queued frames are written while their pts is at or before
     * mVideoPts, so with mVideoPts at 50000 the frames at 0, 23219 and 46438 go out and the one at
     * 69657 waits. On the null call, frames still held past the last video pts are not written
     * before the end-of-stream frame. If no audio frame was ever written, the result becomes -707.
     */
    public void encodeAudioSamples(byte[] pcm, long timestamp) {
        MediaWriter mediaWriter = mMediaWriter;
        if (mediaWriter != null && !mediaWriter.audioEnded) {
            if (pcm != null) {
                addPcmDataCache(pcm);
            }
            int result = 0;
            while (!pcmQueue.isEmpty() && pcmQueue.peek().pts <= mVideoPts) {
                AudioFrame audioFrame = new AudioFrame(44100);
                PcmFrame pcmFrame = pcmQueue.poll();
                if (pcmFrame != null) {
                    audioFrame.pts = pcmFrame.pts;
                    audioFrame.data = pcmFrame.data;
                    audioFrame.size = pcmFrame.data.length;
                    mWriteAudioCount ++;
                    result = mediaWriter.writeAudioFrame(audioFrame);
                    LELogcat.Log(1, "LECallbackClient", "Encode audio count " + mWriteAudioCount + ", pts " + pcmFrame.pts);
                }
            }

            if (pcm == null) {
                AudioFrame audioFrame = new AudioFrame(44100);
                audioFrame.isEndOfStream = true;
                result = mediaWriter.writeAudioFrame(audioFrame);
                if (mWriteAudioCount == 0) {
                    result = -707;
                }
                mWriteAudioResult = result;
                mWriterCondition.open();
            }
        }
    }

    /**
     * Writes one texture frame and returns the writer's result, or -1 when there is no writer or
     * video has already ended. On end-of-stream it waits up to 10 seconds for the audio side to
     * open the condition, stops and drops the writer, and reports event 2005 to mCommonCallback.
     * The reported value is -707 if no video frame was written, else the video result if it is
     * nonzero, else the audio result.
     */
    public int encodeVideoFrame(int textureid, int texWidth, int texHeight, long pts, boolean isEos) {
        MediaWriter mediaWriter = mMediaWriter;
        int result = -1;
        if (mediaWriter != null && !mediaWriter.videoEnded) {
            VEFrameLite videoFrame = new VEFrameLite(textureid, texWidth, texHeight);
            videoFrame.mPts = pts;
            videoFrame.isEndOfStream = isEos;
            result = mediaWriter.writeVideoFrame(videoFrame);
            // The end-of-stream frame is not counted and does not move mVideoPts.
            if (!isEos) {
                mWriteVideoCount++;
                mVideoPts = pts;
                LELogcat.Log(1, "LECallbackClient", "Encode video count " + mWriteVideoCount + ", pts " + mVideoPts);
            }
        }

        if (isEos && mediaWriter != null) {
            mWriterCondition.block(10 * 1000);
            if (!mediaWriter.audioEnded) {
                LELogcat.Log(3, "LECallbackClient", "Wait for audio eof timeout.");
            }
            mediaWriter.stop();
            mWriterCondition.close();
            mMediaWriter = null;

            if (mWriteVideoCount == 0) {
                result = -707;
            }
            LELogcat.Log(2, "LECallbackClient", "video count " + mWriteVideoCount + ", ret " + result
                    + ", audio count " + mWriteAudioCount + ", ret " + mWriteAudioResult);
            result = result == 0 ? mWriteAudioResult : result;

            CommonCallback commonCallback = mCommonCallback;
            if (commonCallback != null) {
                commonCallback.onEvent(2005, result, 0,"Stop record done");
            }
        }
        return result;
    }

    public void onGetFrame(int[] buffer, int width, int height, int ndkEffectMode, int type, String nativeLiteFrameAddr, int size) throws InterruptedException {
        if (mGetFrameCallback == null) {
            return;
        }
        // The native mode is used as an index into EffectMode.VALUES, so it must lie within that
        // array's range; a type matching neither format is ignored.
        EffectMode effectMode = EffectMode.VALUES[ndkEffectMode];
        if (type == FrameFormat.BITMAP.ordinal()) {
            Bitmap bitmap = Bitmap.createBitmap(buffer, width, height, Bitmap.Config.ARGB_8888);
            mGetFrameCallback.onBitmap(bitmap, effectMode);
        }else if (type == FrameFormat.RGBA_LITE.ordinal()){
            mGetFrameCallback.onLiteFrame(nativeLiteFrameAddr, effectMode, size);
        }
    }

    public void setAudioSamplesCallback(AudioSamplesCallback audioSamplesCallback) {
        mAudioSamplesCallback = audioSamplesCallback;
    }

    public void setInfoCallback(InfoCallback infoCallback) {
    }

    public void setGetFrameCallback(GetFrameCallback callback) {
        mGetFrameCallback = callback;
    }

    public void setOpenGLCallback(OpenGLCallback callback) {
        mOpenGLCallback = callback;

    }

    public void setCommonCallback(CommonCallback callback) {
        mCommonCallback = callback;
    }

    //底层回调
    public void nativeCallback_onOpenGLCreate(int code) {
        if (mOpenGLCallback != null) {
            OpenGLCallbackImpl openGLCallback = (OpenGLCallbackImpl) mOpenGLCallback;
            LELogcat.Log(2, "LERecorderLite", "OpenGL env created");
            openGLCallback.recorder.isOpenGLCreated = true;
            TextureHolder textureHolder = openGLCallback.recorder.mTextureHolder;
            LELogcat.Log(2, "TextureHolder", "onCreate");
            textureHolder.textureId = VETextureUtils.createOesTexture();
            textureHolder.surfaceTexture = new SurfaceTexture(textureHolder.textureId);
            textureHolder.handlerThread = new HandlerThread("TextureHolder");
            textureHolder.handlerThread.start();
            Looper looper = textureHolder.handlerThread.getLooper();
            MainThreadHandler handler = new MainThreadHandler(looper);
            textureHolder.surfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(textureHolder), handler);
            CommonCallback commonCallback = openGLCallback.recorder.mCommonCallback.get();
            if (commonCallback != null) {
                commonCallback.onEvent(1000, 0L, 0.0, "Render Env Created.");
            }
        }
    }

    public void nativeCallback_onCommonCallback(int type, long ext, double value, String msg) {
        if (mCommonCallback != null) {
            mCommonCallback.onEvent(type, ext, value, msg);
        }
    }

    //暂不支持
    public void nativeCallback_onInfoCallback(int type, double value, String msg) {
    }

    /**
     * Latches the newest camera frame into the OES texture. A failure is logged rather than
     * thrown, so the native caller continues.
     */
    public void nativeCallback_getNextFrame() {
        if (mOpenGLCallback != null) {
            OpenGLCallbackImpl openGLCallback = (OpenGLCallbackImpl) mOpenGLCallback;
            try {
                SurfaceTexture surfaceTexture = openGLCallback.recorder.mTextureHolder.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.updateTexImage();
                }
            } catch (Exception e) {
                LELogcat.Log(4, "LERecorderLite", "Failed to updateTexImage: " + e);
            }
        }
    }

    /**
     * Returns in microseconds how long ago the current frame was stamped. For example, if the
     * stamp is 4990000000 ns on the nanoTime clock and nanoTime reads 5000000000, nanoDiff is the
     * smallest difference, frameTimeMs is 4990 and the result is about 10000. With no
     * SurfaceTexture, frameTimeMs stays -1.
     */
    public long nativeCallback_getTexImageTimeDelay() {
        if (mOpenGLCallback != null) {
            OpenGLCallbackImpl openGLCallback = (OpenGLCallbackImpl) mOpenGLCallback;
            long frameTimeMs = -1L;
            double nowMs = System.nanoTime() / 1E06;
            TextureHolder textureHolder = openGLCallback.recorder.mTextureHolder;
            if (textureHolder.surfaceTexture != null) {
                // the clock of the frame timestamp is not known, so take the closest of three clocks
                long nanoTime = System.nanoTime();
                long nanoDiff = Math.abs(nanoTime - textureHolder.surfaceTexture.getTimestamp());
                long elapsedDiff = Math.abs(SystemClock.elapsedRealtimeNanos() - textureHolder.surfaceTexture.getTimestamp());
                long uptimeDiff = Math.abs(SystemClock.uptimeMillis() * 1000000L - textureHolder.surfaceTexture.getTimestamp());
                frameTimeMs = (long) ((nanoTime - Math.min(Math.min(nanoDiff, elapsedDiff), uptimeDiff)) / 1E06);
            }
            return (long) ((nowMs - frameTimeMs) * 1000.0);
        }
        return -1;
    }

    public void stopRecord() {
        if (mLEMediaExtractor != null && mLEMediaExtractor.handler != null) {
            LELogcat.Log(2, "LEMediaExtractor", "release extractor");

            // Pending extractor tasks are dropped first, so release runs after at most the task
            // already in progress.
            mLEMediaExtractor.handler.removeCallbacksAndMessages(null);
            mLEMediaExtractor.handler.post(mLEMediaExtractor::release);
        }
    }

    public void initMediaExtractor(VETrackParams VETrackParams, int complexTypeTag, long strideDuration) {
        LELogcat.Log(4, "LECallbackClient", "init media extractor " + VETrackParams);
        // One extractor is kept and reused until destroy. Its audio callback reads
        // mAudioSamplesCallback each time it fires, so a listener set later still receives
        // samples.
        if (mLEMediaExtractor == null) {
            mLEMediaExtractor = new MusicSampleExtractor();
            mLEMediaExtractor.audioFrameCallback = audioFrame -> {
                if (mAudioSamplesCallback != null) {
                    mAudioSamplesCallback.onAudioSamples(audioFrame);
                }
            };
        }
        MusicSampleExtractor extractor = mLEMediaExtractor;
        // Both tasks go to the same handler, so seek always runs after init.
        extractor.handler.post(() -> extractor.init(VETrackParams));
        extractor.handler.post(() -> extractor.seek(complexTypeTag, strideDuration));
    }

    public void getNextAudioSamples() {
        if (mLEMediaExtractor != null && mLEMediaExtractor.handler != null) {
            mLEMediaExtractor.handler.post(mLEMediaExtractor::readNextAudioSamples);
        }
    }

    public void destroy() {
        if (mLEMediaExtractor != null) {
            if (mLEMediaExtractor.handlerThread != null) {
                // Pending tasks are cleared before quitting, and the join waits at most 2 seconds.
                // After this the extractor's thread and handler are null, and the next
                // initMediaExtractor builds a new extractor.
                mLEMediaExtractor.handler.removeCallbacksAndMessages(null);
                mLEMediaExtractor.handlerThread.quitSafely();
                try {
                    LELogcat.Log(2, "LEMediaExtractor", "destroy join start...");
                    mLEMediaExtractor.handlerThread.join(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                LELogcat.Log(2, "LEMediaExtractor", "destroy join finish...");
                mLEMediaExtractor.handlerThread = null;
                mLEMediaExtractor.handler = null;
            }
            mLEMediaExtractor = null;
        }
        // Only the frame callback is cleared; the other listeners stay set.
        mGetFrameCallback = null;
    }
}
