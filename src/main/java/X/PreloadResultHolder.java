/*
 * Process-wide holder of the preload's outcome. deliver does four things under the listener list's
 * lock: it stores the result, sets DONE, snapshots the waiting listeners and clears the list. It
 * then calls each listener outside the lock.
 */
package X;

import com.bytedance.sdk.account.TokenResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of the start-up token preload, and the auto-login pages waiting for it.
 */
public final class PreloadResultHolder {
    public static volatile PreloadState state = PreloadState.NONE;
    public static volatile TokenResult result;
    /**
     * deliver reads and empties this list while holding the list's own monitor.
     */
    public static final List<PreloadResultListener> listeners = new ArrayList<>();

    private PreloadResultHolder() {
    }

    /** Keeps the result and hands it to every waiting page, once. */
    public static void deliver(TokenResult tokenResult) {
        List<PreloadResultListener> waiting;
        // The result, state, snapshot and clear change together, so a given delivery takes each
        // registered listener at most once.
        synchronized (listeners) {
            result = tokenResult;
            state = PreloadState.DONE;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        // The callbacks run without the lock, so a slow listener holds no one else up. A second
        // deliver finds the list empty and calls no one.
        for (PreloadResultListener listener : waiting) {
            listener.onPreloadResult(tokenResult);
        }
    }
}
