/*
 * Holds the config given at construction, plus the flags and counters that subclasses update, and
 * declares the muxer lifecycle. VEWavMuxer shows the order the calls need: initMuxer first, then
 * stream creation and packet writes, and doFlush last.
 */
package com.ss.android.vesdklite.editor.encode.muxer;

import android.media.MediaFormat;

import com.ss.android.vesdklite.editor.frame.VEEncodeData;
import com.ss.android.vesdklite.listener.VEEncodeListener;

import common.MuxerConfig;
import common.MuxerType;

/**
 * A muxer of the lite video editor SDK: takes stream formats and packets and writes one output
 * file. createMuxerObject makes the muxer of a type; the FFmpeg muxer lives in the optional FFmpeg
 * module and is made there. hasAudio/hasVideo say which streams must exist before packets are
 * written; the ready flags and packet counts are kept by the muxers.
 */
public abstract class BaseMuxer {
    /**
     * Final, so the config is fixed for the muxer's life; VEWavMuxer reads its outputPath.
     */
    public final MuxerConfig mMuxerparam;
    public MuxerType mMuxerType;
    public boolean hasAudio;
    public boolean hasVideo;
    public boolean mIsStreamReady;
    public boolean mIsAudioStreamReady;
    public boolean mIsVideoStreamReady;
    public int mAudioPacketCount;
    public int mVideoPacketCount;

    protected BaseMuxer(MuxerConfig config) {
        this.mMuxerparam = config;
    }

    /**
     * Returns a muxer only for WAV_MUXER; every other type yields null, which callers must check
     * before use. A null type throws NullPointerException from the switch.
     */
    public static BaseMuxer createMuxerObject(MuxerType type, MuxerConfig config) {
        switch (type) {
            case WAV_MUXER:
                return new VEWavMuxer(config);
            default:
                return null;
        }
    }

    public abstract int initMuxer(int accurateSeek);

    public abstract void setEncodeListener(VEEncodeListener encodeListener);

    public abstract int createAudioStream(MediaFormat format, byte[] extraData);

    public abstract int createVideoStream(MediaFormat format, byte[] extraData);

    public abstract void prepare();

    public abstract int writeAudioPacket(VEEncodeData packet);

    public abstract int writeVideoPacket(VEEncodeData packet);

    public abstract int stopWriteAudio();

    public abstract int stopWriteVideo();

    public abstract int doFlush();

    public abstract int release();
}
