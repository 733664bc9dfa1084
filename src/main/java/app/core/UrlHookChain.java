/*
 * Walks an ordered hook list for one request. Each hook that intercepts gets a fresh chain
 * starting just after itself, so calling proceed there defers to the later hooks.
 */
package app.core;

import java.util.List;

/**
 * The url hooks left to ask for one request. proceed hands the request to the next hook that
 * handles it; past the last hook the request's own urls are the answer.
 */
public final class UrlHookChain {
    public final List<UrlHook> hooks;
    public final int index;
    public final UrlRequest request;

    public UrlHookChain(List<UrlHook> hooks, int index, UrlRequest request) {
        this.hooks = hooks;
        this.index = index;
        this.request = request;
    }

    public UrlResult proceed(UrlRequest request) {
        // A null list or an index at the end falls through to the request's urls. With hooks [a,
        // b] from index 0 and a declining, b gets a chain at index 2.
        for (int i = index; hooks != null && i < hooks.size(); i++) {
            UrlHook hook = hooks.get(i);
            if (hook.shouldHandle()) {
                return hook.intercept(new UrlHookChain(hooks, i + 1, request));
            }
        }
        return new UrlResult(request.urlKey, request.urls);
    }
}
