package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to a given Looper.
 */
public class LooperHandler extends Handler {

    /**
     * Constructs a Handler that processes messages on the given Looper.
     *
     * @param loop Execute messages on this Looper.
     */
    public LooperHandler(Looper loop) {
        // Messages posted to this handler run on the thread that owns loop, not on the thread that
        // posts them.
        super(loop);
    }

    /**
     * Constructs a Handler that processes messages on the given Looper and
     * passes them to the given {@link Handler.Callback}.
     *
     * @param loop Execute messages on this Looper.
     * @param callback Callback that handles the messages.
     */
    public LooperHandler(Looper loop, Handler.Callback callback) {
        super(loop, callback);
    }
}
