// Stand-in for TTNet's body encoding kinds (TTNet is not published): plain or gzip.
package app.core;

public enum DecodedStream {
    NONE,
    GZIP
}
