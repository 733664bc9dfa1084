// Stand-in for the body of a TTNet lite-QUIC response (TTNet's QUIC client is not published): read fills buffer and
// returns the count, 0 or less at the end.
package app.core;

public interface ResponseBody {
    int read(byte[] buffer);
}
