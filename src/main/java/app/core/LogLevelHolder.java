/*
 * Log callback that keeps only the most recent level, starting at 1.
 */
package app.core;

public final class LogLevelHolder implements LogCallback {
    public int level = 1;

    @Override // app.core.LogCallback
    public final void log(int level, String s, boolean sensitive) {
        this.level = level;
    }
}
