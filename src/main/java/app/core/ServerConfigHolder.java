/*
 * One process-wide holder whose volatile field starts with a default LogConfig and is replaced
 * whole, so other threads see the newest one.
 */
package app.core;

/** Holds the request-log settings of the last applied TNC config. */
public final class ServerConfigHolder {
    private static final ServerConfigHolder INSTANCE = new ServerConfigHolder();

    public volatile LogConfig logConfig = new LogConfig();

    public static ServerConfigHolder getInstance() {
        return INSTANCE;
    }
}
