/*
 * Downloads a resource from the request URL and merges concurrent requests for the same URL
 * through one static DownloadQueue shared by all instances. Each call registers a DownloadCallback
 * bound to its own FetchResult and callback under the URL's key, and a download task is started
 * only by the first caller for a key.
 */
package com.ss.android.ugc.aweme.hybrid.resource;

import X.DownloadCallback;
import X.DownloadQueue;
import X.DownloadTask2;
import X.FetchRequest;
import X.FetchResult;
import X.OnlineFetcherCompanion;
import X.TaskBuilder;
import X.UrlKeyUtil;

import com.bytedance.forest.Forest;
import com.bytedance.forest.chain.fetchers.ResourceFetcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnlineFetcher extends ResourceFetcher {
    public static final OnlineFetcherCompanion Companion = new OnlineFetcherCompanion();
    /**
     * Static, so requests from every OnlineFetcher instance share a single set of in-flight
     * downloads.
     */
    public static final DownloadQueue downloadQueue = new DownloadQueue();

    public OnlineFetcher(Forest forest) {
        super(forest);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void fetchAsync(FetchRequest fetchRequest, FetchResult fetchResult, Function1<? super FetchResult, Unit> function1) {
        String key = UrlKeyUtil.toKey(fetchRequest.url);
        DownloadCallback downloadCallback = new DownloadCallback(fetchResult, this, function1);
        DownloadQueue downloadQueue = OnlineFetcher.downloadQueue;
        // If a download for this key is already running, the callback only joins its waiters;
        // otherwise it is added before the task starts, so a task that finishes quickly cannot
        // miss it.
        if (downloadQueue.isDownloading(key)) {
            downloadQueue.add(key, downloadCallback);
        } else {
            downloadQueue.add(key, downloadCallback);
            TaskBuilder.create(new DownloadTask2(this, key, 2)).start();
        }
    }

    /**
     * Empty: only the async path downloads.
     */
    @Override
    public void fetchSync(FetchRequest fetchRequest, FetchResult fetchResult) {
    }
}
