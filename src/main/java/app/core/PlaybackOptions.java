/*
 * Per-playback settings whose buffer level and load and decoder strategies come from shared
 * defaults; flags start false and the timeout zero.
 */
package app.core;

public final class PlaybackOptions {
    public int bufferLevel = BufferPolicy.defaultLevel();
    public boolean autoPlay;
    public boolean muted;
    public LoadStrategy loadStrategy = DefaultLoadStrategy.INSTANCE;
    public DecoderMode decoderMode = DefaultDecoderMode.INSTANCE;
    public long timeoutMillis;
}
