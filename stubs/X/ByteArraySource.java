// Stand-in for ByteDance Forest's in-memory resource source (not published): the content as bytes.
package X;

public final class ByteArraySource implements ResourceSource {
    public final byte[] bytes;

    public ByteArraySource(byte[] bytes) {
        this.bytes = bytes;
    }
}
