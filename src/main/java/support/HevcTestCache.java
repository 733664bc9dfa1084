/*
 * result is volatile, so a value written by the testing thread is seen by other threads. The test
 * file is kept in the runtime context's cache dir, or in the JVM temp dir when no context is set.
 */
package support;

import android.content.Context;

import common.LiteRuntime;

import java.io.File;

/**
 * The HEVC encoder test's state: its result in memory (-1 = not tested, 0 = failed, 1 = works)
 * and the file the test encodes into and decodes back. reset() deletes that file.
 */
public final class HevcTestCache {
    public static volatile int result = -1;

    public static String testFilePath() {
        Context context = LiteRuntime.INSTANCE.env.context;
        File dir = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        return new File(dir, "velite_hevc_test.mp4").getAbsolutePath();
    }

    public static void reset() {
        // The boolean from delete is ignored, so a missing file is not an error.
        new File(testFilePath()).delete();
    }
}
