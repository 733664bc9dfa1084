package com.ss.android.vesdklite.editor.encode.muxer;

import android.media.MediaFormat;

import com.ss.android.vesdklite.editor.frame.VEEncodeData;

import common.MuxerConfig;
import common.MuxerType;

/**
 * A muxer of the lite video editor SDK: takes stream formats and packets and writes one output
 * file. createMuxerObject makes the muxer of a type.
 */
public abstract class BaseMuxer {
    public final MuxerConfig config;

    protected BaseMuxer(MuxerConfig config) {
        this.config = config;
    }

    public static BaseMuxer createMuxerObject(MuxerType type, MuxerConfig config) {
        switch (type) {
            case WAV_MUXER:
                return new VEWavMuxer(config);
            default:
                return null;
        }
    }

    public abstract int initMuxer(int accurateSeek);

    public abstract int createAudioStream(MediaFormat format, byte[] extraData);

    public abstract int writeAudioPacket(VEEncodeData packet);

    public abstract int doFlush();

    public abstract int release();
}
