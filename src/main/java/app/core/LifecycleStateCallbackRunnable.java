/*
 * Replays lifecycle calls on a LifecycleCallback, in fixed order, up to the stage held in the
 * LifecycleCallbackFragment's state.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleStateCallbackRunnable implements Runnable {
    public final LifecycleCallbackFragment fragment;
    public final LifecycleCallback callback;
    public final String key;

    public LifecycleStateCallbackRunnable(LifecycleCallbackFragment fragment, LifecycleCallback lifecycleCallback, String str) {
        this.fragment = fragment;
        this.callback = lifecycleCallback;
        this.key = str;
    }

    @Override
    public final void run() {
        // Each threshold adds one call. With state 4, for example, LCC, LD, LCCII and LF all run,
        // in that order.
        if (this.fragment.state > 0) {
            // The bundle for key is read only when fragmentsByActivity is non-null. Otherwise LCC
            // gets null.
            this.callback.LCC(this.fragment.fragmentsByActivity != null ? this.fragment.fragmentsByActivity.getBundle(this.key) : null);
        }
        if (this.fragment.state >= 2) {
            this.callback.LD();
        }
        if (this.fragment.state >= 3) {
            this.callback.LCCII();
        }
        if (this.fragment.state >= 4) {
            this.callback.LF();
        }
        if (this.fragment.state >= 5) {
            // At state 5 or above only getClass is called, so no further callback method runs.
            this.callback.getClass();
        }
    }
}
