/*
 * Thin wrapper over HttpUrl.parse, which accepts only well-formed http and https URLs.
 */
package com.bytedance.common.base;

import okhttp3.HttpUrl;

/**
 * Parses a URL into OkHttp's HttpUrl (query names and values, a builder); null for a URL it cannot read.
 */
public final class UrlParser {
    private UrlParser() {
    }

    public static HttpUrl parse(String url) {
        return HttpUrl.parse(url);
    }
}
