/*
 * Replays lifecycle calls on a LifecycleCallback, in fixed order, up to the stage recorded in the
 * zzd fragment's LIILZZL.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzd;

public final class LifecycleDispatchRunnable implements Runnable {
    public final zzd fragment;
    public final LifecycleCallback callback;
    public final String key;

    public LifecycleDispatchRunnable(zzd fragment, LifecycleCallback lifecycleCallback, String str) {
        this.fragment = fragment;
        this.callback = lifecycleCallback;
        this.key = str;
    }

    @Override
    public final void run() {
        // Stages are cumulative. A value of 3, for example, runs LCC with the saved bundle, then
        // LD, then LCCII, but not LF.
        if (this.fragment.LIILZZL > 0) {
            // The bundle is looked up by key only when LIILZZLLZ is non-null. Otherwise LCC
            // receives null.
            this.callback.LCC(this.fragment.LIILZZLLZ != null ? this.fragment.LIILZZLLZ.getBundle(this.key) : null);
        }
        if (this.fragment.LIILZZL >= 2) {
            this.callback.LD();
        }
        if (this.fragment.LIILZZL >= 3) {
            this.callback.LCCII();
        }
        if (this.fragment.LIILZZL >= 4) {
            this.callback.LF();
        }
        if (this.fragment.LIILZZL >= 5) {
            // At stage 5 or above only getClass is called, so no further callback method runs.
            this.callback.getClass();
        }
    }
}
