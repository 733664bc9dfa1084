/*
 * Reads the available and total bytes of a file's filesystem and formats them as text.
 */
package app.core;

import android.os.StatFs;

import java.io.File;

public final class StorageUtils {
    public static long[] getStorageSpace(File file) {
        try {
            String path = file.getPath();
            StatFs stat = new StatFs(path);
            long[] result = new long[2];
            result[0] = stat.getAvailableBytes();
            result[1] = stat.getTotalBytes();
            return result;
        } catch (Throwable err) {
            return null;
        }
    }

    public static String formatSpace(long[] data) {
        // Accepts exactly two values: [1024, 4096] gives "1024 / 4096", while null or any other
        // length gives an empty string.
        if (data == null || data.length != 2) {
            return "";
        }
        return data[0] + " / " + data[1];
    }
}
