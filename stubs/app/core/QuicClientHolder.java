// Stand-in for TTNet's lite-QUIC client holder (the QUIC client plugin is not published): no plugin is installed and
// no QUIC client is created, so its version is empty and its host lists stay empty.
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

public final class QuicClientHolder {
    private static final QuicClientHolder INSTANCE = new QuicClientHolder();

    public volatile boolean pluginInstalled;
    public volatile Object quicClient;
    public volatile Throwable initError;
    public final CopyOnWriteArrayList<QuicHint> bypassHints = new CopyOnWriteArrayList<>();
    public final HostSet hostSet = new HostSet();

    public static QuicClientHolder getInstance() {
        return INSTANCE;
    }

    public String getVersion() {
        return "";
    }
}
