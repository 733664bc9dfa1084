/*
 * Plain data holder filled by other code. The three handle fields share the lifetime of one opened
 * file and are given up together through release.
 */
package common;

import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * What the SDK read about one audio file (duration in microseconds, sample rate, channels, mime,
 * encoder delay), with the handles it opened the file through. release() closes those handles.
 */
public class AudioFileInfo {
    public String path;
    public FileDescriptor fileDescriptor;
    public ParcelFileDescriptor parcelFileDescriptor;
    public RandomAccessFile randomAccessFile;
    public int duration;
    public int sampleRate;
    public int channelCount;
    public String mimeType;
    public int encoderDelay;
    /** Where the clip sits: the source range and the sequence range, in ms, and its speed. */
    public int trimIn;
    public int trimOut;
    public int seqIn;
    public int seqOut;
    /**
     * Defaults to 1, normal speed, so a clip that is never given a speed plays unchanged rather
     * than at 0.
     */
    public float speed = 1;

    public AudioFileInfo(String path) {
        this.path = path;
    }

    public void release() {
        try {
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // These are cleared after the try whether or not a close threw, so a second release skips
        // both closes. fileDescriptor is dropped without a close of its own.
        parcelFileDescriptor = null;
        randomAccessFile = null;
        fileDescriptor = null;
    }
}
