/*
 * Two static helpers: one asks StatFs for a volume's free bytes, the other turns a byte count into
 * a whole-megabyte string.
 */
package app.core;

import android.os.StatFs;

import java.io.File;

/**
 * Free space of a storage volume, as sent with install events.
 */
public final class StorageSizeFormatter {
    /** Bytes available to the app on the volume holding dir; 0 when it can't be read. */
    public static long getStorageSpace(File dir) {
        // A null dir or an unreadable path both end in the catch and give 0.
        try {
            return new StatFs(dir.getPath()).getAvailableBytes();
        } catch (Exception e) {
            return 0L;
        }
    }

    /** Whole megabytes, e.g. "512MB". */
    public static String formatSpace(long bytes) {
        // Integer division truncates: 1,572,864 bytes gives "1MB", and anything under 1,048,576
        // gives "0MB".
        return (bytes / (1024L * 1024L)) + "MB";
    }
}
