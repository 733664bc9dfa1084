// Stand-in for the QUIC/TCP race outcome of TTNet's OkHttp fork (the fork and its QUIC client are not published):
// the type its event listeners receive, and the reason QuicRequestLogger logs for a finished QUIC request. okhttp3
// runs no race, so no listener receives one.
package app.core;

public enum ConnectRaceStrategy {
    FALLBACK_QUIC_REQUEST_FINISHED;

    /** The reason as logged ("actual_protocol_reason"). */
    public final String value = name().toLowerCase();
}
