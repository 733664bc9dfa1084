/*
 * Delegates each fetch to a newly created Forest GeckoFetcher that takes this fetcher's name and
 * timer, then post-processes its outcome. fetch wraps any non-null resource in a
 * GeckoResultWrapper tied to this fetcher, and fetchAsync routes the callback through a
 * FetchCallbackWrapper. fetchSync validates the found file against the request's channel via
 * GeckoCacheCompanion and downgrades the result to failure when validation fails. A fresh delegate
 * is built on every call, so no state is carried between requests.
 */
package com.ss.android.ugc.aweme.hybrid.resource;

import X.FetchRequest;
import X.FetchResult;
import X.FetchedResource;
import X.GeckoCacheCompanion;
import X.GeckoResultWrapper;
import X.FetchCallbackWrapper;

import com.bytedance.forest.Forest;
import com.bytedance.forest.chain.fetchers.GeckoFetcher;
import com.bytedance.forest.chain.fetchers.ResourceFetcher;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LanguageGeckoFetcher extends ResourceFetcher {
    public static final GeckoCacheCompanion Companion = new GeckoCacheCompanion();

    public LanguageGeckoFetcher(Forest forest) {
        super(forest);
    }

    @Override
    public void cancel() {
    }

    @Override
    public FetchedResource fetch(FetchRequest fetchRequest, FetchResult fetchResult) throws InterruptedException {
        Forest forest = fetchRequest.forest;
        GeckoFetcher geckoFetcher = new GeckoFetcher(forest);
        // Copying name and timer makes the delegate report under this fetcher's name and time
        // against this fetcher's timer.
        geckoFetcher.fetcherName = fetcherName;
        geckoFetcher.timer = timer;
        FetchedResource fetch = geckoFetcher.fetch(fetchRequest, fetchResult);
        // A null from the delegate is passed through unchanged, meaning nothing was found.
        if (fetch != null) {
            return new GeckoResultWrapper(this, fetch);
        }
        return null;
    }

    @Override
    public void fetchAsync(FetchRequest fetchRequest, FetchResult fetchResult, Function1<? super FetchResult, Unit> function1) throws InterruptedException {
        Forest forest = fetchRequest.forest;
        GeckoFetcher geckoFetcher = new GeckoFetcher(forest);
        geckoFetcher.fetcherName = fetcherName;
        geckoFetcher.timer = timer;
        // The callback is not given to the delegate directly: the wrapper receives it along with
        // the request and this fetcher, and the delegate calls the wrapper.
        geckoFetcher.fetchAsync(fetchRequest, fetchResult, new FetchCallbackWrapper(function1, fetchRequest, this, 3));
    }

    @Override
    public void fetchSync(FetchRequest fetchRequest, FetchResult fetchResult) throws InterruptedException {
        Forest forest = fetchRequest.forest;
        GeckoFetcher geckoFetcher = new GeckoFetcher(forest);
        geckoFetcher.fetcherName = fetcherName;
        geckoFetcher.timer = timer;
        geckoFetcher.fetchSync(fetchRequest, fetchResult);
        // Validation runs only when the delegate succeeded and produced a file; a successful
        // result without a file is kept as is.
        if (fetchResult.success) {
            File file = FetchResult.getFile(fetchResult);
            if (file != null) {
                String str = fetchRequest.resourceInfo.channel;
                if (!GeckoCacheCompanion.validate(str, file, this)) {
                    fetchResult.success = false;
                }
            }
        }
    }
}
