/*
 * Handler subclass adding nothing; its thread is whatever looper the caller passes.
 */
package ik;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler bound to the looper it is given (the main looper for most callers).
 */
public class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper looper) {
        super(looper);
    }
}
