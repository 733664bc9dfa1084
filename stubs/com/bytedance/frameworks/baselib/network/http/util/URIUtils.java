// Stand-in for ByteDance baselib's URIUtils: builds a java.net.URI from a URL string, null when it does not parse.
package com.bytedance.frameworks.baselib.network.http.util;

import java.net.URI;

public final class URIUtils {
    private URIUtils() {
    }

    public static URI safeCreateUri(String url) {
        if (url == null) {
            return null;
        }
        try {
            return new URI(url);
        } catch (Exception e) {
            return null;
        }
    }
}
