/*
 * A single shared Handler bound to the main looper, so messages posted to it from any thread run
 * on the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler a stopped performance scene's frame samples are processed on.
 */
public final class FrameHistogramHandler extends Handler {
    public static final FrameHistogramHandler INSTANCE = new FrameHistogramHandler();

    private FrameHistogramHandler() {
        super(Looper.getMainLooper());
    }
}
