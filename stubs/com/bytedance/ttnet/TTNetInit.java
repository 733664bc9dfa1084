// Stand-in for TTNet's TTNetInit (ByteDance's network library, not published): keeps the depend objects the app
// hands it (and TTNet's app config over the depend); there is no native network engine to start, so tryInitTTNet
// only records that it ran.
package com.bytedance.ttnet;

import android.app.Application;
import android.content.Context;

import app.core.AppConfig;
import app.core.NetworkStackState;
import app.core.AppEnvironment;
import app.core.NetworkInitializer;

public final class TTNetInit {
    private static volatile AppEnvironment ttnetDepend;
    private static volatile Object cronetDepend;
    private static volatile boolean customizedCookieStoreName;
    private static volatile boolean initialized;
    private static volatile boolean cookieInitCompleted;

    private TTNetInit() {
    }

    public static void setTTNetDepend(AppEnvironment depend) {
        ttnetDepend = depend;
        // TTNet's OkHttp client holder and its TNC manager read the depend as their config source.
        NetworkInitializer.configSource = depend;
        NetworkStackState.appConfig = depend == null ? null : new AppConfig(depend);
    }

    public static AppEnvironment getTTNetDepend() {
        return ttnetDepend;
    }

    public static void setCronetDepend(Object depend) {
        cronetDepend = depend;
    }

    public static Object getCronetDepend() {
        return cronetDepend;
    }

    public static void useCustomizedCookieStoreName() {
        customizedCookieStoreName = true;
    }

    public static void tryInitTTNet(Context context, Application application, Object listener, Object eventDepend,
            Object extra, boolean delayInit, boolean isMiniApp) {
        initialized = true;
    }

    /** CookieInitializer reports here once the process-wide cookie handler is installed. */
    public static void setCookieInitCompleted() {
        cookieInitCompleted = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
