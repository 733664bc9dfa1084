/*
 * Logging backend contract with lifecycle calls (start, stop, reset, flush, release) and per-level
 * hooks that take no arguments.
 */
package app.core;

public interface AppLoggerSink {

    void setLevel(int level);

    void start();

    void stop();

    void v();

    void d();

    void i();

    void w();

    void e();

    void reset();

    void flush();

    void release();

    /**
     * The only member AppLogger calls. Levels are passed through unchanged.
     */
    boolean isLoggable(int level);
}
