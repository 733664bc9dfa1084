/*
 * Lazily creates one shared HookedPackageManager, guarded by the INSTANCE lock so concurrent first
 * calls build it only once; the first caller's context decides which Context it wraps.
 */
package app.core;

import android.content.Context;

public final class HookedPackageManagerHolder {
    public static final HookedPackageManagerHolder INSTANCE = new HookedPackageManagerHolder();
    public HookedPackageManager hookedPackageManager;

    public static HookedPackageManager getInstance(Context ctx) {
        HookedPackageManager result;
        synchronized (INSTANCE) {
            if (INSTANCE.hookedPackageManager == null) {
                // Prefers the application context and falls back to ctx when that is null.
                Context appContext = ctx.getApplicationContext();
                if (appContext == null) {
                    appContext = ctx;
                }
                INSTANCE.hookedPackageManager = new HookedPackageManager(appContext);
            }
            result = INSTANCE.hookedPackageManager;
        }
        return result;
    }
}
