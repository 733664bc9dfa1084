/*
 * Two kinds, a WAV muxer and an FFmpeg muxer, in that ordinal order.
 */
package common;

/**
 * The kinds of muxer of the lite video editor SDK.
 */
public enum MuxerType {
    WAV_MUXER,
    FFMPEG_MUXER
}
