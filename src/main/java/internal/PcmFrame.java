/*
 * Mutable pair of sample bytes and timestamp, filled in by whoever uses it.
 */
package internal;

/**
 * One 4096-byte block of recorded PCM waiting to be written, with its time (us).
 */
public class PcmFrame {
    public byte[] data;
    public long pts;
}
