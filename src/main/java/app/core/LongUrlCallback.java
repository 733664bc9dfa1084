/*
 * Handles the reply to a short-to-long link request: when DeepLinkRefresher permits it, stamps the
 * refresh time, then saves and opens the returned long URL or records failure code 2015 against
 * the original URI.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import com.talnenia.musically.go.deeplink.utils.LinkTransResult;

public final class LongUrlCallback implements Callback5<LinkTransResult> {

    public final RedirectResolver owner;
    public final Uri originalUri;

    public LongUrlCallback(RedirectResolver owner, Uri originalUri) {
        this.owner = owner;
        this.originalUri = originalUri;
    }

    @Override
    public final void onSuccess(Call<LinkTransResult> call, Response<LinkTransResult> response) {

        // When refreshing is not allowed for the owner's context, nothing happens, not even the
        // timestamp update.
        if (!DeepLinkRefresher.shouldRefresh(owner.context)) {
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        DeepLinkStats.lastRefreshMillis = currentTimeMillis;

        LinkTransResult linkTransResult = response.body;
        // A null body returns silently with no failure recorded, unlike an empty long URL.
        if (linkTransResult == null) {
            return;
        }

        String longUrl = linkTransResult.longUrl;

        if (TextUtils.isEmpty(longUrl)) {
            // An empty or null long URL counts as a failure and nothing is saved or opened.
            DeepLinkStats.recordFailure("short_2_long", 2015, originalUri);
            return;
        }

        owner.saveLink(originalUri, longUrl);

        owner.openLink(longUrl);
    }

    @Override
    public final void onFailure(Call<LinkTransResult> call, Throwable t) {

        if (!DeepLinkRefresher.shouldRefresh(owner.context)) {
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        DeepLinkStats.lastRefreshMillis = currentTimeMillis;

        DeepLinkStats.recordFailure("short_2_long", 2015, originalUri);
    }
}
