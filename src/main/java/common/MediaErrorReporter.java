/*
 * Stateless static helper. The message reads "can't read <type> file: <path>", for example "can't
 * read video file: /a.mp4".
 */
package common;

import com.ss.android.vesdklite.log.LELogcat;

/**
 * Reports a media file the lite editor could not read (its path and whether it was wanted as
 * "video" or "audio"). There is no monitor SDK here, so the report goes to the log.
 */
public final class MediaErrorReporter {
    public static void report(String path, String type) {
        LELogcat.Log(6, "MediaErrorReporter", "can't read " + type + " file: " + path);
    }
}
