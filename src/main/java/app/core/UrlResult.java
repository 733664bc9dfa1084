/*
 * Returned by UrlHookChain.proceed or by a hook's intercept. The single-url constructor yields a
 * one-element array with a null key.
 */
package app.core;

/**
 * The urls a video plays from, with the url key they were chosen under (null for a local file).
 */
public final class UrlResult {
    public final String urlKey;
    public final String[] urls;

    public UrlResult(String url) {
        this(null, new String[]{url});
    }

    public UrlResult(String urlKey, String[] urls) {
        this.urlKey = urlKey;
        this.urls = urls;
    }
}
