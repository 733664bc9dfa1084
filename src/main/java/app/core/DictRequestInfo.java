package app.core;

/**
 * The compression-dictionary facts of one request, logged as "source_stream": the dictionary type, how long
 * decoding took, and the raw and compressed sizes.
 */
public final class DictRequestInfo {
    public int type;
    public long duration;
    public long rawBytes;
    public long compressedBytes;
}
