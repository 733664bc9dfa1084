/*
 * An immutable triple whose equality and hash both cover all three fields, so hints built from the
 * same parsed values find each other in sets, maps and contains.
 */
package app.core;

/**
 * One QUIC hint of the server config ("ttnet_quic_hint": scheme, host and port of an origin that speaks QUIC). Used as
 * a map key and in list lookups, so equal scheme, host and port make equal hints.
 */
public final class QuicHint {
    public final String scheme;
    public final String host;
    public final int port;

    public QuicHint(String scheme, String host, int port) {
        this.scheme = scheme;
        this.host = host;
        this.port = port;
    }

    @Override
    public boolean equals(Object other) {
        // A null argument fails instanceof, so equals(null) is false.
        if (!(other instanceof QuicHint)) {
            return false;
        }
        QuicHint hint = (QuicHint) other;
        return this.port == hint.port && java.util.Objects.equals(this.scheme, hint.scheme)
                && java.util.Objects.equals(this.host, hint.host);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.scheme, this.host, this.port);
    }
}
