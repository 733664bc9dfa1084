/*
 * Keeps the monitor config for each hook, plus a shared volatile interceptor list that starts as
 * an immutable empty list.
 */
package X;

import java.util.Collections;
import java.util.List;

/**
 * Response hook of the WebView monitor; interceptors are the ones of the current config.
 */
public final class HookInterceptor {
    /**
     * A raw List; the empty default rejects add, so callers assign a whole new list instead of
     * adding to this one.
     */
    public static volatile List interceptors = Collections.emptyList();

    public final WebViewMonitorConfig config;

    public HookInterceptor(WebViewMonitorConfig config) {
        this.config = config;
    }
}
