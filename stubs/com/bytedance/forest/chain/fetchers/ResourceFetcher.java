// Stand-in for ByteDance Forest's resource fetcher base (not published): one way of getting a resource (memory,
// assets, Gecko, CDN ...); the loader calls fetchAsync / fetchSync with the request and the result to fill.
package com.bytedance.forest.chain.fetchers;

import X.FetchRequest;
import X.FetchResult;

import com.bytedance.forest.Forest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ResourceFetcher {
    public final Forest forest;
    /** The name results of this fetcher carry as their source. */
    public String fetcherName;
    /** The last error of this fetcher: its code and message (0 / null: none). */
    public int errorCode;
    public String errorMessage;

    public ResourceFetcher(Forest forest) {
        this.forest = forest;
        this.fetcherName = getClass().getSimpleName();
    }

    public abstract void cancel();

    public abstract void fetchAsync(FetchRequest request, FetchResult result, Function1<? super FetchResult, Unit> callback)
            throws InterruptedException;

    public abstract void fetchSync(FetchRequest request, FetchResult result) throws InterruptedException;

    public void setFetcherError(int code, String message) {
        this.errorCode = code;
        this.errorMessage = message;
    }
}
