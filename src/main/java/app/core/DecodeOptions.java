package app.core;

/**
 * Options an image is decoded with (Fresco's ImageDecodeOptions); the pipeline sets none yet.
 */
public final class DecodeOptions {
}
