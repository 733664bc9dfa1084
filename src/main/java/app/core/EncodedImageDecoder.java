package app.core;

/**
 * Decodes the encoded image of one format; registered per format in a DecoderRegistry.
 */
public interface EncodedImageDecoder {
}
