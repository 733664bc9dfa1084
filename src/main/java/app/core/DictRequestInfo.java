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
}
