/*
 * Mutable settings bag that defaults to disabled, a buffer size of 8192 and a count of 1.
 */
package app.core;

public final class BufferConfig {
    public boolean enabled;
    public String tag;
    public int bufferSize = 8192;
    public int count = 1;
    public int priority;
}
