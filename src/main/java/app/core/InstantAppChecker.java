/*
 * Decides whether this app runs as an instant app and caches the answer per application context,
 * all under the class lock.
 */
package app.core;

import android.content.Context;

public final class InstantAppChecker {
    public static Context appContext = null;
    public static Boolean cachedResult = null;

    public static synchronized boolean isInstantApp2(Context ctx) {
        Context context = ctx.getApplicationContext();
        if (appContext != null && cachedResult != null && appContext == context) {
            return cachedResult;
        }
        cachedResult = null;
        // Without platform support, the test is whether ctx's class loader can load a known
        // instant-apps runtime class: if it is found, the result is true.
        if (VersionUtils.supportsInstantApps()) {
            cachedResult = context.getPackageManager().isInstantApp();
        } else {
            try {
                ctx.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedResult = true;
            } catch (ClassNotFoundException e) {
                cachedResult = false;
            }
        }
        appContext = context;
        return cachedResult;
    }
}
