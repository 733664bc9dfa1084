/*
 * Queued bytes always start at index 0. So read copies out the bytes it takes and shifts the rest
 * down, which costs time in proportion to what stays queued.
 */
package X;

/**
 * A first-in first-out queue of PCM bytes: write appends, read takes bytes from the front. The
 * backing array starts at the given capacity and grows when a write does not fit; size is the
 * number of bytes queued.
 */
public class AudioQueue {
    public byte[] buffer;
    public int size;

    public AudioQueue(int capacity) {
        this.buffer = new byte[capacity];
    }

    public void write(byte[] data) {
        if (size + data.length > buffer.length) {
            // The new length is double the old one, or the exact need if that is larger. Example:
            // capacity 4 holding 3 bytes plus a 10-byte write gives max(8, 13) = 13.
            byte[] grown = new byte[Math.max(buffer.length * 2, size + data.length)];
            System.arraycopy(buffer, 0, grown, 0, size);
            buffer = grown;
        }
        System.arraycopy(data, 0, buffer, size, data.length);
        size += data.length;
    }

    /** The first count bytes (fewer when fewer are queued), removed from the queue. */
    public byte[] read(int count) {
        // A count above size is clipped, so reading an empty queue returns an empty array.
        int n = Math.min(count, size);
        byte[] out = new byte[n];
        System.arraycopy(buffer, 0, out, 0, n);
        System.arraycopy(buffer, n, buffer, 0, size - n);
        size -= n;
        return out;
    }

    /**
     * Only size is reset; the array keeps its capacity, and later writes overwrite the old bytes.
     */
    public void clear() {
        size = 0;
    }
}
