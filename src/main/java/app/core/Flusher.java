/*
 * Flush callback that CrashState stores per crash type and returns through getFlushers.
 */
package app.core;

public interface Flusher {
    void flush();
}
