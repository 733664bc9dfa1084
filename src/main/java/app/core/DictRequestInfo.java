/*
 * A mutable record for one request, with no synchronization. type starts at NONE and every number
 * at 0, and matchResult and dictVersion stay null until set. The fields from status onward share
 * their names with DictState's state and counters.
 */
package app.core;

/**
 * The body-encoding facts of one request, logged as "source_stream": the encoding, how long decoding took (ms), and
 * the raw and compressed sizes.
 */
public final class DictRequestInfo {
    public DecodedStream type = DecodedStream.NONE;
    public long duration;
    public long rawBytes;
    public long compressedBytes;
    public int runningJobCount;
    public int failureCount;
    public DictMatchResult matchResult;
    public String dictVersion;
    public int status;
    public int loadCode;
    public long loadStartTime;
    public long updateTime;
    public int refCount;
    public long downloadStartTime;
    public int hitCount;
}
