// Stand-in for the lite-QUIC engine's connection-info kinds (TTNet's QUIC client is not published): the "V" field of
// the start event, e.g. "http/1.1", "h2", "h3" or "quic/...".
package app.core;

public enum ConnectionInfoType {
    UNKNOWN(0),
    HTTP1(1),
    HTTP2(2),
    QUIC(3);

    public final int value;

    ConnectionInfoType(int value) {
        this.value = value;
    }

    public static ConnectionInfoType fromString(String info) {
        String lower = info == null ? "" : info.toLowerCase();
        if (lower.startsWith("http/1")) {
            return HTTP1;
        }
        if (lower.startsWith("h2") || lower.startsWith("http/2")) {
            return HTTP2;
        }
        if (lower.startsWith("h3") || lower.startsWith("quic")) {
            return QUIC;
        }
        return UNKNOWN;
    }
}
