// Stand-in for TTNet's UrlBuilder (ByteDance baselib, not published): a URL with query parameters appended in the
// order they are added (names and values URL-encoded; a null value is left out).
package com.bytedance.frameworks.baselib.network.http.util;

import okhttp3.HttpUrl;

public final class UrlBuilder {
    private final String url;
    private final StringBuilder query = new StringBuilder();

    public UrlBuilder(String url) {
        this.url = url;
    }

    public void addParam(String name, String value) {
        if (name == null || value == null) {
            return;
        }
        if (this.query.length() > 0) {
            this.query.append('&');
        }
        this.query.append(encode(name)).append('=').append(encode(value));
    }

    public void addParam(String name, int value) {
        addParam(name, String.valueOf(value));
    }

    public String build() {
        if (this.query.length() == 0) {
            return this.url;
        }
        return this.url + (this.url.indexOf('?') < 0 ? "?" : "&") + this.query;
    }

    @Override
    public String toString() {
        return build();
    }

    private static String encode(String text) {
        HttpUrl encoded = new HttpUrl.Builder().scheme("http").host("h").addQueryParameter("q", text).build();
        String query = encoded.encodedQuery();
        return query.substring(2);
    }
}
