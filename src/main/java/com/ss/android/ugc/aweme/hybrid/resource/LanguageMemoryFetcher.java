/*
 * Answers requests from an in-memory cache of earlier FetchResults keyed by the request.
 * fetchAsync derives a key, copies the cached entry's path, original source, extra data and
 * version into the current result, and prefers cached bytes over a cached file path as the content
 * source. fetchSync reuses fetchAsync with a no-op callback, which works because fetchAsync writes
 * into the result before it returns.
 */
package com.ss.android.ugc.aweme.hybrid.resource;

import X.AdLogEventIds;
import X.ByteArraySource;
import X.CacheHolder;
import X.FetchRequest;
import X.FetchResult;
import X.FileSource;
import X.MemoryCache;
import X.MemoryCacheCompanion;

import com.bytedance.forest.Forest;
import com.bytedance.forest.chain.fetchers.ResourceFetcher;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LanguageMemoryFetcher extends ResourceFetcher {
    public static final MemoryCacheCompanion Companion = new MemoryCacheCompanion();

    public LanguageMemoryFetcher(Forest forest) {
        super(forest);
    }

    private final void finishWithCallback(FetchResult fetchResult, Function1<? super FetchResult, Unit> callback) {
        callback.invoke(fetchResult);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void fetchAsync(FetchRequest fetchRequest, FetchResult fetchResult, Function1<? super FetchResult, Unit> callback) {
        String key = MemoryCache.getKey(fetchRequest);
        if (key != null) {
            CacheHolder.holder.getValue().getClass();
            FetchResult result = MemoryCache.getResult(key);
            if (result != null) {
                byte[] bytes = result.getBytes();
                fetchResult.filePath = result.getFilePath();
                // The entry's source is kept in originSource before source is overwritten with
                // "memory", so the result still records where the content first came from.
                fetchResult.originSource = result.source;
                fetchResult.source = "memory";
                fetchResult.cached = true;
                // Bytes take priority over a file path; if the entry has neither, success is not
                // set, yet the entry still counts as a hit and the callback fires.
                if (bytes != null) {
                    fetchResult.success = true;
                    fetchResult.setSource(new ByteArraySource(bytes));
                } else {
                    String filePath = result.getFilePath();
                    if (filePath != null) {
                        fetchResult.success = true;
                        fetchResult.setSource(new FileSource(new File(filePath)));
                    }
                }
                fetchResult.extra = result.extra;
                fetchResult.detail.version = result.detail.version;
                callback.invoke(fetchResult);
                return;
            }
        }
        // A null key and a cache miss both end here, reporting error code 2 with the same message.
        setFetcherError(2, "cannot get cache identifier");
        callback.invoke(fetchResult);
    }

    @Override
    public void fetchSync(FetchRequest fetchRequest, FetchResult fetchResult) throws InterruptedException {
        // The callback is discarded because fetchAsync completes synchronously, so the caller
        // reads fetchResult directly.
        fetchAsync(fetchRequest, fetchResult, AdLogEventIds.noopCallback(44));
    }
}
