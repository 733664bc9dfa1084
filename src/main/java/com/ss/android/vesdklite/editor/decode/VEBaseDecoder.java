/*
 * Subclasses supply preparing, releasing, frame fetching, clip switching and seeking. The base
 * holds the shared fields and converts between timeline times and clip positions.
 */
package com.ss.android.vesdklite.editor.decode;

import X.EngineResource;
import X.SeekMode;
import X.VEClip;

import com.ss.android.vesdklite.editor.frame.VEFrameLite;
import com.ss.android.vesdklite.utils.VEResolution;

/**
 * Base of the lite editor's video decoders: the clip being decoded, the engine's GL resources (set
 * by the engine before prepareDecoder), the target resolution, the decoder's kind and class, and
 * whether it is ready. Timeline ("stream") times map to clip source positions as
 * (time - sequenceIn) * speed + trimIn, as VEFFAudioReader maps them.
 */
public abstract class VEBaseDecoder {
    public VEClip mCurrentClip;
    public EngineResource mEngineResource;
    public VEResolution mTargetRes;
    public String mDecoderType;
    public String mDecoderClass;
    public boolean isReady;
    public boolean mLoop;

    public VEBaseDecoder(VEClip clip) {
        this.mCurrentClip = clip;
    }

    public boolean isReady() {
        return isReady;
    }

    /**
     * Maps a timeline time to a source position. Example: sequenceIn 1000, speed 2, trimIn 500 and
     * time 1500 give (1500 - 1000) * 2 + 500 = 1500, truncated to long. Both conversions read
     * mCurrentClip, so a null clip throws NullPointerException.
     */
    public long calcPosFromStreamTime(long time) {
        return (long) ((time - mCurrentClip.sequenceIn) * mCurrentClip.speed + mCurrentClip.trimIn);
    }

    /**
     * Inverse of calcPosFromStreamTime. With the same clip, pos 1500 gives (1500 - 500) / 2 + 1000
     * = 1500, so a round trip returns the input up to truncation.
     */
    public long calcStreamTimeFromPos(long pos) {
        return (long) ((pos - mCurrentClip.trimIn) / mCurrentClip.speed + mCurrentClip.sequenceIn);
    }

    public abstract int prepareDecoder();

    public abstract int releaseDecoder();

    public abstract VEFrameLite getNextVideoFrame(long time);

    public abstract boolean changeClipWithTime(VEClip clip, long time);

    public abstract void seekDecoder(long time, SeekMode mode);
}
