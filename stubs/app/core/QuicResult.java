// Stand-in for the per-attempt QUIC result that TTNet's OkHttp fork hands its event listeners (the fork and its QUIC
// client are not published). okhttp3 makes no QUIC attempts, so no listener receives one.
package app.core;

public final class QuicResult {
}
