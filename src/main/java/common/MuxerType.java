package common;

/**
 * The muxers BaseMuxer.createMuxerObject can make.
 */
public enum MuxerType {
    WAV_MUXER
}
