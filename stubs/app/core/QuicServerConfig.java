// Stand-in for TTNet's lite QUIC server config (scfg) store: no QUIC engine and no stored scfg here, so load only
// records that it was asked.
package app.core;

public final class QuicServerConfig {
    public static volatile boolean loaded;

    public static void load() {
        loaded = true;
    }
}
