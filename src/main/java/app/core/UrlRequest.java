/*
 * Holder passed down a UrlHookChain. When no hook answers, proceed returns its urlKey and urls as
 * the UrlResult.
 */
package app.core;

import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

/**
 * A request for the url a video plays from: the url model, the chosen url key and its urls.
 */
public final class UrlRequest {
    public final SimVideoUrlModel model;
    public final String urlKey;
    /**
     * The array is stored as given, not copied.
     */
    public final String[] urls;

    public UrlRequest(SimVideoUrlModel model, String urlKey, String[] urls) {
        this.model = model;
        this.urlKey = urlKey;
        this.urls = urls;
    }
}
