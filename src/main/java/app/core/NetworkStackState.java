/*
 * Process-wide static holders for network-stack state, plus two helpers: one returns the
 * platform's http.agent system property, the other the SsOkHttpClient instance for a context.
 */
package app.core;

import android.content.Context;

/**
 * Cronet start-up state: status is the code of the first check that turned Cronet down (see
 * CronetAbiChecker), stackTrace where that was first seen.
 */
public final class NetworkStackState {
    /**
     * These are volatile, so a value written on one thread is visible to others, and status holds
     * 0 until something sets it.
     */
    public static volatile int status;
    public static volatile String stackTrace;
    /** The main process's TNC config manager, set when its first client is made (ProcessAwareInterceptor). */
    public static volatile TncConfigManager tncConfigManager;
    /** TTNet's app config over the depend handed to TTNetInit (set there). */
    public static volatile AppConfig appConfig;

    /** The OkHttp-based client of TTNet, used when Cronet is not. */
    /** The User-Agent TTNet's own requests send: the platform's default one. */
    public static String userAgent() {
        return System.getProperty("http.agent");
    }

    /**
     * Delegates to SsOkHttpClient.inst and touches no state of this class.
     */
    public static CallFactory create(Context context) {
        return SsOkHttpClient.inst(context);
    }
}
