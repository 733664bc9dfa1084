/*
 * Each build makes a new UrlQuery, so queries built earlier keep their values when put is called
 * again.
 */
package X;

import okhttp3.HttpUrl;

/**
 * Builds a UrlQuery: put sets a query parameter (replacing any value it had).
 */
public final class UrlQueryBuilder {
    public final HttpUrl.Builder builder;

    public UrlQueryBuilder(HttpUrl.Builder builder) {
        this.builder = builder;
    }

    public void put(String name, String value) {
        // Every existing value of name is removed first, so a repeated parameter ends up with one.
        builder.setQueryParameter(name, value);
    }

    public UrlQuery build() {
        return new UrlQuery(builder.build());
    }
}
