/*
 * Only sampleRate is fixed at construction; data, size, pts and the end flag are filled in
 * afterwards by whoever produces the frame.
 */
package X;

/**
 * A block of 16-bit PCM audio for the lite recorder: its sample rate, data and size in bytes,
 * time (us), and whether it ends the stream.
 */
public class AudioFrame {
    public final int sampleRate;
    public byte[] data;
    public int size;
    public long pts;
    public boolean isEndOfStream;

    public AudioFrame(int sampleRate) {
        this.sampleRate = sampleRate;
    }
}
