// Stand-in for TTNet's URL dispatcher (TTNet is not published): its dispatch rules come from TTNet's server config
// (TNC), which is not reached here, so no URL is dispatched elsewhere.
package com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher;

public final class URLDispatcher {
    private static final URLDispatcher instance = new URLDispatcher();

    public static URLDispatcher inst() {
        return instance;
    }

    /** The rewritten URL for the request, or null when no dispatch rule applies. */
    public DispatchResult getDispatchResultForUrl(URLRequest request) {
        return null;
    }
}
