// Stand-in for the lite-QUIC engine's metric event codes (TTNet's QUIC client is not published): the "E" field of a
// metric entry.
package app.core;

public enum QuicEvent {
    EVENT_START(0),
    EVENT_SEND(1),
    EVENT_RECV_HEADER(2),
    EVENT_SUCCESS(3),
    EVENT_FAILED(4);

    public final int code;

    QuicEvent(int code) {
        this.code = code;
    }
}
