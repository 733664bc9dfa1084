/*
 * Decodes a GIF clip through a native decoder addressed by a handle and hands the frames to the
 * lite editor. prepareDecoder checks that the clip path can be opened, creates and initializes the
 * native decoder, and sets up a resizer and a texture copy renderer. getNextVideoFrame maps stream
 * time to clip position, calls the native decode, reads the result from the shared VENativeFrame,
 * resizes it and keeps a copy of the last valid frame. seekDecoder moves native decoding and
 * clears the end-of-input flag, and releaseDecoder frees the handle, the kept copy and the
 * renderer.
 */
package com.ss.android.veliteffm.decode;

import X.DecodeResizer;
import X.FrameCopier;
import X.GLTextureCopyRender;
import X.SeekMode;
import X.TextureCopyRender;
import X.VEClip;

import com.ss.android.veliteffm.glbase.VENativeFrame;
import com.ss.android.vesdklite.editor.decode.VEBaseDecoder;
import com.ss.android.vesdklite.editor.frame.VEFrameLite;
import com.ss.android.vesdklite.log.LELogcat;
import com.ss.android.vesdklite.utils.MediaUriParser;

public class VEGifDecoder extends VEBaseDecoder {
    public final String TAG = "VEGifDecoder";
    /**
     * Zero means no native decoder. It is set by prepareDecoder and reset to zero by
     * releaseDecoder.
     */
    public long mNativeHandle;
    /**
     * Read after every nativeDecodeOneFrame call for its validity, end-of-file flag, texture and
     * pts.
     */
    public final VENativeFrame mVENativeFrame = new VENativeFrame();
    public DecodeResizer mVEDecodeResizer;
    /**
     * Clip-position pts of the last decoded frame: 0 after prepare and -1 after a seek.
     */
    public long mCurrentFrameTime = -1;
    /**
     * Once set, getNextVideoFrame returns EOF frames without decoding until seekDecoder clears it.
     */
    public volatile boolean mIsInputEOS = false;
    public TextureCopyRender mTextureCopyRender = null;

    public MediaUriParser mMediaUriParse = null;
    /**
     * Copy of the last frame with a valid resolution. Its texture is deleted before the next copy
     * is made or on release.
     */
    public VEFrameLite mPrevFrame = null;

    private native long nativeCreateGifDecoder();

    private native int nativeInitGifDecoder(long handle, String path);

    private native int nativeDecodeOneFrame(long handle, long pts, long reserved);

    private native void nativeReleaseGifDecoder(long handle);

    private native int nativeSeekToTime(long handle, long pts, long reserved);

    private native boolean nativeIsValid(long handle);

    @Override
    public int prepareDecoder() {
        mTargetRes = mEngineResource.config.targetRes;

        mMediaUriParse = new MediaUriParser(mCurrentClip.path);
        // The parser is used only to check that the path opens. A null path fails preparation
        // before any native work starts.
        if (mMediaUriParse.getPath() == null) {
            LELogcat.Log(4, TAG, "file can't open! " + mCurrentClip.path);
            return -1;
        }
        if (mMediaUriParse != null) {
            mMediaUriParse.close();
            mMediaUriParse = null;
        }

        mNativeHandle = nativeCreateGifDecoder();
        if (mNativeHandle == 0) {
            LELogcat.Log(4, TAG, "nativeCreateGifDecoder failed");
            return -1;
        }

        // An init failure is only logged here. The isReady check at the end decides the return
        // value.
        int ret = nativeInitGifDecoder(mNativeHandle, mCurrentClip.path);
        if (ret != 0) {
            LELogcat.Log(4, TAG, "Failed to init gif decoder!");
        }
        mVEDecodeResizer = new DecodeResizer();
        mVEDecodeResizer.init(mEngineResource);

        if (mTextureCopyRender == null) {
            mTextureCopyRender = new GLTextureCopyRender(false);
            if (mTextureCopyRender.init() != 0) {
                mTextureCopyRender = null;
            }
        }

        mCurrentFrameTime = 0;

        // Returns 0 only if the native side reports its handle as valid.
        return isReady() ? 0 : -1;
    }

    @Override
    public boolean isReady() {
        // Also caches the answer in the inherited isReady field.
        isReady = nativeIsValid(mNativeHandle);
        return isReady;
    }

    @Override
    public int releaseDecoder() {

        if (mNativeHandle != 0) {
            nativeReleaseGifDecoder(mNativeHandle);
            mNativeHandle = 0;
        }

        if (mPrevFrame != null) {
            mEngineResource.mTextureManager.deleteTexture(mPrevFrame.mTexture);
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

    public VEGifDecoder(VEClip clip) {
        super(clip);
        mDecoderType = "gif_decoder";
        this.mLoop = true;
    }

    @Override
    public VEFrameLite getNextVideoFrame(long requestTime) {
        // Converts the requested stream time into a position within the clip.
        long timeUs = calcPosFromStreamTime(requestTime);
        LELogcat.Log(1, "VEGifDecoder", "getNextVideoFrame... targetTime: " + timeUs + ", currentTime: " + mCurrentFrameTime);
        if (mIsInputEOS) {
            LELogcat.Log(1, "VEGifDecoder", "mIsInputEOS and send EOS farme");
            return VEFrameLite.generateEOFFrame();
        }
        int ret = nativeDecodeOneFrame(mNativeHandle, timeUs, 0);
        // The EOS flag sticks only if the native frame reported end of file. Otherwise only this
        // call yields an EOF frame.
        if (ret < 0 || !mVENativeFrame.mIsValid) {
            mIsInputEOS = mVENativeFrame.mIsEof;
            return VEFrameLite.generateEOFFrame();
        }
        if (mVENativeFrame.mTexture0 <= 0) {
            LELogcat.Log(1, "VEGifDecoder", "isGLTexture error and send EOS farme");
            return VEFrameLite.generateEOFFrame();
        }
        // Total rotation is the clip rotation plus its extra rotation.
        mVENativeFrame.mFrameRotation = mCurrentClip.rotation + mCurrentClip.extraRotation;

        VEFrameLite frame = mVEDecodeResizer.resize(mVENativeFrame);
        frame.clip = this.mCurrentClip;
        frame.isEndOfStream = mVENativeFrame.mIsEof;

        // The native pts is a clip position, so it is mapped back to stream time for the frame.
        frame.mPts = calcStreamTimeFromPos(mVENativeFrame.mFramePts);
        LELogcat.Log(1, "VEGifDecoder", "getNextVideoFrame... targetTime: " + timeUs + ", currentTime: " + mCurrentFrameTime + ", nativeTime:" + mVENativeFrame.mFramePts);
        mCurrentFrameTime = mVENativeFrame.mFramePts;
        // The old copy's texture is freed first, so at most one kept copy exists at a time.
        if (mPrevFrame != null) {
            mEngineResource.mTextureManager.deleteTexture(mPrevFrame.mTexture);
            mPrevFrame = null;
        }
        // If the resolution is invalid, mPrevFrame stays null after the deletion above.
        if (frame.getRes().isValid()) {
            mPrevFrame = FrameCopier.copyFrame(mEngineResource.texturePool, mTextureCopyRender, frame);
        }
        return frame;
    }

    @Override
    public boolean changeClipWithTime(VEClip clip, long timeUs) {
        // Only a clip with the same path can replace the current one. Decoder state is kept, and
        // timeUs is only logged.
        if (!clip.path.equals(mCurrentClip.path)) {
            LELogcat.Log(4, "VEGifDecoder", "can't change current clip because of clip path is different!");
            return false;
        }
        mCurrentClip = clip;
        LELogcat.Log(2, "VEGifDecoder", "change gif decoder's clip in time = " + timeUs);
        return true;
    }

    @Override
    public void seekDecoder(long reqPts, SeekMode seekParams) {
        long dstPts = calcPosFromStreamTime(reqPts);
        // A target past the clip duration is ignored and nothing changes; for example, position
        // 2500 against duration 2000 returns at once.
        if (dstPts > mCurrentClip.duration) {
            LELogcat.Log(4, "VEGifDecoder", "invalid seek time");
            return;
        }
        nativeSeekToTime(mNativeHandle, dstPts, 0);
        mCurrentFrameTime = -1;
        mIsInputEOS = false;
    }
}
