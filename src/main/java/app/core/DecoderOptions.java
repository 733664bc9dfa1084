package app.core;

/**
 * Options of the platform bitmap decoder, fixed when the experiments are built.
 */
public final class DecoderOptions {
}
