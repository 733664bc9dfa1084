/*
 * Plain mutable fields, each 0 until assigned; the difference of a pair gives a stage's length,
 * for example loadEnd minus loadStart.
 */
package X;

/** Wall-clock stamps (ms) of a lite-QUIC client context's start: library load, native create, thread name, start. */
public final class QuicClientTimings {
    public long loadStart;
    public long loadEnd;
    public long createStart;
    public long createEnd;
    public long threadNameEnd;
    public long startEnd;
}
