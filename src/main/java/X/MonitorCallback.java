/*
 * A stateless singleton, handed out through INSTANCE.
 */
package X;

/**
 * The main process's monitor listener.
 */
public final class MonitorCallback {
    public static final MonitorCallback INSTANCE = new MonitorCallback();
}
