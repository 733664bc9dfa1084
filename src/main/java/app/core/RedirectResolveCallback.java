/*
 * Handles the reply to a request that expands a short link through its redirect: when
 * DeepLinkRefresher allows, it stamps the refresh time, takes the Location header of a 3xx
 * response, then saves and opens that URL or records failure code 2004 against the original URI.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public final class RedirectResolveCallback implements Callback5<ContentSource> {

    public RedirectResolveCallback(RedirectResolver owner, Uri originalUri) {
        this.owner = owner;
        this.originalUri = originalUri;
    }

    public final RedirectResolver owner;
    public final Uri originalUri;

    @Override
    public final void onSuccess(Call<ContentSource> call, Response<ContentSource> response) {

        if (!DeepLinkRefresher.shouldRefresh(owner.context)) {
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        DeepLinkStats.lastRefreshMillis = currentTimeMillis;

        RawResponse rawResponse = response.raw;

        String locationUrl = "";

        // Only a 3xx status is searched; any other code leaves locationUrl empty and ends as a
        // failure.
        if (rawResponse.code >= 300 && rawResponse.code < 400) {

            List<HttpHeaderField> list = rawResponse.headers;

            for (HttpHeaderField header : list) {
                // Header names match case-insensitively and the first Location header wins.
                if ("Location".equalsIgnoreCase(header.name)) {
                    locationUrl = header.value;
                    break;
                }
            }
            // The call is cancelled for any 3xx, whether or not a Location header was found.
            call.cancel();
        }

        if (TextUtils.isEmpty(locationUrl)) {
            DeepLinkStats.recordFailure("short_2_long", 2004, originalUri);
            return;
        }

        owner.saveLink(originalUri, locationUrl);
        owner.openLink(locationUrl);
    }

    @Override
    public final void onFailure(Call<ContentSource> call, Throwable t){

        if (!DeepLinkRefresher.shouldRefresh(owner.context)) {
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        DeepLinkStats.lastRefreshMillis = currentTimeMillis;

        DeepLinkStats.recordFailure("short_2_long",  2004 , originalUri);
    }
}
