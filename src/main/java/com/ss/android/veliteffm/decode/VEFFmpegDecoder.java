/*
 * Software video decoder that drives a native FFmpeg decoder by handle and turns its output into
 * resized VEFrameLite frames. prepareDecoder opens the clip's URI, then creates and initialises
 * the native decoder, a resizer and a texture copy renderer; getNextVideoFrame asks native code
 * for the frame at a clip-local time and reads the result from mVENativeFrame. mCurrentFrameTime
 * and mIsInputEOS track decoding progress and are reset by seekDecoder. A copy of the last frame
 * is held in mPrevFrame, and its texture goes back to the pool when it is replaced or released.
 */
package com.ss.android.veliteffm.decode;

import X.VEClip;
import X.TextureCopyRender;
import X.FrameCopier;
import X.SeekMode;
import X.GLTextureCopyRender;
import X.DecodeResizer;

import android.util.Log;

import com.ss.android.veliteffm.glbase.VENativeFrame;
import com.ss.android.vesdklite.editor.decode.VEBaseDecoder;
import com.ss.android.vesdklite.editor.frame.VEFrameLite;
import com.ss.android.vesdklite.log.LELogcat;
import com.ss.android.vesdklite.utils.MediaUriParser;

public class VEFFmpegDecoder extends VEBaseDecoder {
    public final String TAG = "VEFFmpegDecoder";
    public long mNativeHandle;
    public DecodeResizer mVEDecodeResizer;
    /**
     * One object reused for every frame; getNextVideoFrame reads its fields right after each
     * nativeDecodeOneFrame call.
     */
    public VENativeFrame mVENativeFrame = new VENativeFrame();
    public VEFrameLite mPrevFrame = null;
    /**
     * Source position of the last returned frame: 0 after prepare and -1 after a seek, so any
     * request decodes.
     */
    public long mCurrentFrameTime = -1;
    public volatile boolean mIsInputEOS = false;

    public TextureCopyRender mTextureCopyRender = null;
    public MediaUriParser mMediaUriParse = null;

    public VEFFmpegDecoder(VEClip clip) {
        super(clip);
        mDecoderType = "video_decoder";
        mDecoderClass = "software_decoder";
    }

    @Override
    public boolean isReady() {
        // Readiness is refreshed from the native handle on every call before the base class check.
        isReady = nativeIsValid(mNativeHandle);
        return super.isReady();
    }

    @Override
    public int prepareDecoder() {
        mTargetRes = mEngineResource.config.targetRes;
        String path = mCurrentClip.path;
        mMediaUriParse = new MediaUriParser(path);
        if (mMediaUriParse.open() == null) {
            LELogcat.Log(Log.INFO, TAG, "file can't open! " + mCurrentClip.path);
            return -1;
        }
        mNativeHandle = nativeCreateFFmpegDecoder();
        if (mNativeHandle == 0) {
            LELogcat.Log(Log.INFO, TAG, "mNativeHandle is 0");
            return -1;
        }
        nativeInitFFmpegDecoder(mNativeHandle, mMediaUriParse.getPath());
        mVEDecodeResizer = new DecodeResizer();
        mVEDecodeResizer.init(mEngineResource);
        // The renderer is kept across prepares: it is created only when none exists, and set back
        // to null if its init fails.
        if (mTextureCopyRender == null) {
            mTextureCopyRender = new GLTextureCopyRender(false);
            if (mTextureCopyRender.init() != 0) {
                mTextureCopyRender = null;
            }
        }

        mCurrentFrameTime = 0;
        return isReady() ? 0 : -1;
    }

    @Override
    public int releaseDecoder() {
        if (mNativeHandle != 0) {
            nativeReleaseFFmpegDecoder(mNativeHandle);
            mNativeHandle = 0;
        }

        if (mPrevFrame != null) {
            mEngineResource.texturePool.recycle(mPrevFrame.mTexture);
            mPrevFrame = null;
        }

        if (mTextureCopyRender != null) {
            mTextureCopyRender.release();
            mTextureCopyRender = null;
        }
        if (mMediaUriParse != null) {
            mMediaUriParse.close();
        }

        return 0;
    }

    @Override
    public VEFrameLite getNextVideoFrame(long time) {
        long reqTime = calcPosFromStreamTime(time);
        LELogcat.Log(1, TAG, "getNextVideoFrame... targetTime: " + reqTime + ", currentTime: " + mCurrentFrameTime);
        // A request at or before the last decoded position returns an EOF frame without decoding;
        // time -1 skips this check. Example: last frame at 2000 and a request mapping to 1500 give
        // EOF.
        if (reqTime <= mCurrentFrameTime && time != -1) {
            return VEFrameLite.generateEOFFrame();
        }
        if (mIsInputEOS) {
            LELogcat.Log(1, TAG, "mIsInputEOS and send EOS farme");
            return VEFrameLite.generateEOFFrame();
        }

        int ret = nativeDecodeOneFrame(mNativeHandle, reqTime, 0);
        if (ret >= 0 && mVENativeFrame.mIsValid) {

            // A frame without a positive texture id is treated as end of stream.
            if (mVENativeFrame.mTexture0 <= 0) {
                LELogcat.Log(1, TAG, "isGLTexture error and send EOS farme");
                return VEFrameLite.generateEOFFrame();
            }

            // Clip rotation and extra rotation are summed on the native frame before resizing so
            // the resizer can apply them.
            mVENativeFrame.mFrameRotation = mCurrentClip.rotation + mCurrentClip.extraRotation;
            VEFrameLite frame = mVEDecodeResizer.resize(mVENativeFrame);

            frame.clip = mCurrentClip;
            frame.isEndOfStream = mVENativeFrame.mIsEof;
            // The native pts is a source position; it is mapped back to stream time for the
            // caller.
            frame.mPts = calcStreamTimeFromPos(mVENativeFrame.mFramePts);

            LELogcat.Log(1, TAG, "getNextVideoFrame... targetTime: " + reqTime + ", currentTime: " + mCurrentFrameTime + ", nativeTime:" + mVENativeFrame.mFramePts);
            mCurrentFrameTime = mVENativeFrame.mFramePts;

            // The old copy's texture returns to the pool before a new copy is made, so at most one
            // copy is held.
            if (mPrevFrame != null) {
                mEngineResource.texturePool.recycle(mPrevFrame.mTexture);
                mPrevFrame = null;
            }

            // Only frames with a valid resolution are copied; otherwise mPrevFrame stays null.
            if (frame.getRes().isValid()) {
                mPrevFrame = FrameCopier.copyFrame(
                        mEngineResource.texturePool, mTextureCopyRender, frame
                );
            }


            return frame;
        } else {
            // A failed decode records the native EOF flag, so later calls return EOF at once until
            // seekDecoder clears it.
            mIsInputEOS = mVENativeFrame.mIsEof;
            return VEFrameLite.generateEOFFrame();
        }
    }

    @Override
    public boolean changeClipWithTime(VEClip mCurrentClip, long time) {
        // Only a clip on the same file can be swapped in; the native decoder is kept and seeked to
        // the new time.
        if (!mCurrentClip.path.equals(this.mCurrentClip.path)) {
            LELogcat.Log(Log.INFO, TAG, "can't change current clip because of clip path is different!");
            return false;
        }
        this.mCurrentClip = mCurrentClip;
        seekDecoder(time, SeekMode.TE_ENGINE_LAST_SEEK);
        LELogcat.Log(Log.DEBUG, TAG, "change decoder's clip in time=" + time);
        return true;
    }

    @Override
    public void seekDecoder(long time, SeekMode mode) {
        long pts = calcPosFromStreamTime(time);
        LELogcat.Log(1, TAG, "seekDecoder to:" + time + ", pts: " + pts);
        // Positions past trimOut are rejected without touching decoder state.
        if (pts > mCurrentClip.trimOut) {
            LELogcat.Log(Log.INFO, TAG, "invalid seek time");
            return;
        }
        // The closest-I-frame mode seeks to the previous key frame; every other mode seeks to the
        // exact position.
        if (mode == SeekMode.TE_ENGINE_SEEK_I_Frame_CLOSET) {
            nativeSeekDecoderToPreviousIFrame(mNativeHandle, pts);
        } else {
            nativeSeekToTime(mNativeHandle, pts, 0);
        }
        // Resetting to -1 keeps the next getNextVideoFrame from being blocked by the
        // earlier-position check.
        mCurrentFrameTime = -1;
        mIsInputEOS = false;
    }

    private native long nativeCreateFFmpegDecoder();

    private native int nativeInitFFmpegDecoder(long mNativeHandle, String path);

    private native int nativeDecodeOneFrame(long mNativeHandle, long time, long duration);

    private native void nativeReleaseFFmpegDecoder(long mNativeHandle);

    private native int nativeSeekToTime(long mNativeHandle, long time, long duration);

    private native int nativeSeekDecoderToPreviousIFrame(long mNativeHandle, long time);

    private native boolean nativeIsValid(long mNativeHandle);
}
