/*
 * Has a single constant, ENCODE_BITRATE_CRF, whose ordinal is 0.
 */
package support;

/**
 * Rate control of the video encoder; the ordinal is what the encode settings store.
 */
public enum BitrateControlMode {
    ENCODE_BITRATE_CRF
}
