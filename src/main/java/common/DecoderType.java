/*
 * Names the two decode paths, chosen per clip by DecoderProvider.
 */
package common;

/**
 * How the lite editor decodes a video clip: on the device's MediaCodec decoder, or in software.
 */
public enum DecoderType {
    HardDecoder,
    SoftDecoder
}
