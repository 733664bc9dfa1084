/*
 * Serves resources from a local debug folder: a request path maps to _debug/<path> under the app's
 * external files directory, and an existing regular file there becomes the result's file source,
 * tagged "local_test". fetchAsync runs the synchronous lookup on the calling thread and then
 * invokes the callback, so the callback fires whether or not a file was found.
 */
package com.ss.android.ugc.aweme.hybrid.resource;

import X.AppContextHolder2;
import X.AwemeDebugHost;
import X.FetchRequest;
import X.FetchResult;
import X.FileSource;
import X.LocalTestCompanion;
import X.ResourceInfo;
import X.TaskExecutor2;

import Y.ACallableS11S0100000_2;

import com.bytedance.forest.Forest;
import com.bytedance.forest.chain.fetchers.ResourceFetcher;

import java.io.File;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForestLocalTestFetcher extends ResourceFetcher {
    public static final LocalTestCompanion Companion = new LocalTestCompanion();

    public ForestLocalTestFetcher(Forest forest) {
        super(forest);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void fetchAsync(FetchRequest fetchRequest, FetchResult fetchResult, Function1<? super FetchResult, Unit> function1) throws InterruptedException {
        fetchSync(fetchRequest, fetchResult);
        function1.invoke(fetchResult);
    }

    @Override
    public void fetchSync(final FetchRequest fetchRequest, FetchResult fetchResult) {
        ResourceInfo resourceInfo = fetchRequest.resourceInfo;
        // Example: path "a/b.js" resolves to <external files dir>/_debug/a/b.js; if
        // getExternalFilesDir returns null, the File constructor treats the child string as a
        // relative path on its own.
        File file = new File(AppContextHolder2.getContext().getExternalFilesDir(null), "_debug/" + resourceInfo.getPath());
        if (file.exists() && file.isFile()) {
            fetchResult.success = true;
            fetchResult.source = "local_test";
            fetchResult.setSource(new FileSource(file));
            // The debug setting turns caching off on this request object itself, not globally.
            if (AwemeDebugHost.INSTANCE.settings.enableDebugTemplateNoCache()) {
                fetchRequest.cacheEnabled = Boolean.FALSE;
            }
            // The background task is only queued; fetchSync returns without waiting for it.
            TaskExecutor2.execute(new ACallableS11S0100000_2(resourceInfo, 22), TaskExecutor2.BACKGROUND_EXECUTOR, null);
            return;
        }
        // When no file is found, success is left unset and no source is attached.
        Objects.toString(file.getAbsoluteFile());
    }
}
