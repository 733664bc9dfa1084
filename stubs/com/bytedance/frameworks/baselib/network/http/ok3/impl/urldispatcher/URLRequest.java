// Stand-in for TTNet's URL-dispatch request (TTNet is not published): the URL and method a dispatch is asked for.
package com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher;

public final class URLRequest {
    public final String url;
    public final String method;

    public URLRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }
}
