/*
 * One method: decode takes the encoded entry, its length, quality info and options, and returns a
 * CloseableImage.
 */
package app.core;

/**
 * Decodes the encoded image of one format; registered per format in a DecoderRegistry.
 */
public interface EncodedImageDecoder {
    CloseableImage decode(CacheEntry encodedImage, int length, QualityInfo qualityInfo, DecodeOptions options);
}
