/*
 * Mutable settings holder; hevcRatio stays 0.0f until set.
 */
package support;

/**
 * Bitrate ratio settings of an encode: hevcRatio scales the bitrate when encoding HEVC.
 */
public class BitRateRatio {
    public float hevcRatio;
}
