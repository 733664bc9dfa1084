/*
 * Plain Handler subclass with only a looper constructor; its messages run on whichever thread
 * drives the given looper.
 */
package handler;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler bound to the given looper; the base AnrDispatchBoost's delegate handler extends to
 * stand in for another handler (the members it overrides are Handler's own).
 */
public class SafeHandler extends Handler {
    public SafeHandler(Looper looper) {
        super(looper);
    }
}
