// Stand-in for TTNet's lite-QUIC client holder (the QUIC client plugin is not published): no plugin is installed and
// no QUIC client is created, so its version is empty and its host lists stay empty.
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ConfigHolder5 {
    private static final ConfigHolder5 INSTANCE = new ConfigHolder5();

    public volatile boolean pluginInstalled;
    public volatile Object quicClient;
    public volatile Throwable initError;
    public final CopyOnWriteArrayList<QuicHint> bypassHints = new CopyOnWriteArrayList<>();
    public final HostSet hostSet = new HostSet();

    public static ConfigHolder5 getInstance() {
        return INSTANCE;
    }

    public String getVersion() {
        return "";
    }
}
