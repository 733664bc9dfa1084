// Stand-in for TTNet's URL-dispatch result (TTNet is not published): the URL a request is sent to instead.
package com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher;

public final class DispatchResult {
    public final String mDispatchedURL;

    public DispatchResult(String dispatchedUrl) {
        this.mDispatchedURL = dispatchedUrl;
    }
}
