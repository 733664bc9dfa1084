/*
 * A double-checked one-time set-up. The volatile flag is first read without the lock, then checked
 * again under the class lock, so concurrent tasks do the Keva work only once.
 */
package X;

import app.core.AppHolder;

import com.bytedance.keva.KevaBuilder;

/**
 * The one-time set-up each AB start-up task runs first. The AB stores these tasks read are Keva
 * repos, so Keva is given the application context before any of them opens a repo (the mini start
 * does the same in MiniApplicationProxyImpl.attachBaseContext before its AB init).
 */
public final class InitGuard {
    private static volatile boolean initialized;

    public static void ensureInit() {
        if (initialized) {
            return;
        }
        synchronized (InitGuard.class) {
            if (initialized) {
                return;
            }
            KevaBuilder builder = KevaBuilder.getInstance();
            // A context the builder already has is kept. Only a missing one is filled from
            // AppHolder.application, which may itself still be null.
            if (builder.mContext == null) {
                builder.mContext = AppHolder.application;
            }
            // Without an application yet, a later task tries again.
            initialized = builder.mContext != null;
        }
    }
}
