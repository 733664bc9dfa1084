// Stand-in for the QUIC/TCP race outcome of TTNet's OkHttp fork (the fork and its QUIC client are not published):
// the type its event listeners receive. okhttp3 runs no race, so no listener receives one.
package app.core;

public enum ConnectRaceStrategy {
}
