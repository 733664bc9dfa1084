/*
 * Wraps an immutable OkHttp HttpUrl; toBuilder starts a UrlQueryBuilder from this URL's parts, so
 * edits made there never change this instance.
 */
package X;

import okhttp3.HttpUrl;

/**
 * A parsed request URL whose query can be changed through a builder (toBuilder); toString gives the URL back.
 */
public final class UrlQuery {
    public final HttpUrl url;

    public UrlQuery(HttpUrl url) {
        this.url = url;
    }

    /** null when the text is no http(s) URL. */
    public static UrlQuery parse(String url) {
        // A null string short-circuits before HttpUrl.parse is called.
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? null : new UrlQuery(parsed);
    }

    public UrlQueryBuilder toBuilder() {
        return new UrlQueryBuilder(url.newBuilder());
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
