/*
 * A static check of whether the platform tracer is recording, read fresh on each call.
 */
package app.core;

import android.os.Trace;

/**
 * Trace probe of the image pipeline: callers mark section bounds with it; true while systrace
 * records this process.
 */
public final class ImagePipelineTrace {
    public static boolean init() {
        return Trace.isEnabled();
    }
}
