// Stand-in for ByteDance PIA's logging lifecycle listener added to the engine's listeners.
package X;

public final class LoggingListener {
    public static final LoggingListener INSTANCE = new LoggingListener();

    private LoggingListener() {
    }
}
