// Stand-in for the QUIC request object of TTNet's OkHttp fork (the fork and its QUIC client are not published).
// okhttp3 makes no QUIC requests, so none is ever created.
package app.core;

public final class ResponseData {
}
