/*
 * Opens the IM page through the web router. It prefers the provider URL with two display flags
 * appended and falls back to the plain provider URL if building that fails.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im;

import app.layout.ImUrlProvider;
import app.layout.WebRouter;
import app.layout.FailureResult;

import android.content.Context;
import android.net.Uri;

import com.ss.android.ugc.aweme.im.saas.host.api.im.IMHostRouteApi;

public final class IMHostRouteService implements IMHostRouteApi {
    @Override
    public final void openIMPage(Context context) {
        Object imUrlProvider;
        try {
            imUrlProvider = ImUrlProvider.getUrl();
            Uri uri = Uri.parse((String) imUrlProvider);
            // Appends use_spark=1 and use_webview_title=1. A URL already ending in ?a=b becomes
            // ?a=b&use_spark=1&use_webview_title=1.
            imUrlProvider = ((Uri.Builder) uri.buildUpon().appendQueryParameter("use_spark", "1")).appendQueryParameter("use_webview_title", "1");
            imUrlProvider = ((Uri.Builder) imUrlProvider).build().toString();
        } catch (Throwable throwable) {
            // Any error while fetching or rewriting the URL is captured instead of thrown. The
            // code below then fetches the provider URL again and opens it unmodified.
            imUrlProvider = new FailureResult(throwable);
        }
        String url = (String) (imUrlProvider instanceof FailureResult ? null : imUrlProvider);
        if (url == null) {
            url = ImUrlProvider.getUrl();
        }
        WebRouter.open(context, url, null, null, 12);
    }
}
