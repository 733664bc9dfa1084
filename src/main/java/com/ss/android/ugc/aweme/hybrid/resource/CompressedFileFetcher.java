/*
 * Serves a resource from the decompressed copy of a compressed file held by the home page service,
 * looked up by the request's resource path. Both fetch and fetchAsync first ask the service
 * whether a compressed file exists for that path, then ask it for the decompressed file's path.
 * fetch returns a file response or null, while fetchAsync fills the FetchResult and invokes the
 * callback exactly once on every branch. A missing service is treated the same as a missing file.
 */
package com.ss.android.ugc.aweme.hybrid.resource;

import X.CompressedFileCompanion;
import X.FetchRequest;
import X.FetchResult;
import X.FetchedResource;
import X.FileResponse;
import X.FileSource;
import X.ServiceRegistry;

import com.bytedance.forest.Forest;
import com.bytedance.forest.chain.fetchers.ResourceFetcher;
import com.ss.android.ugc.aweme.IHomePageService;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompressedFileFetcher extends ResourceFetcher {
    public static final CompressedFileCompanion Companion = new CompressedFileCompanion();
    public final String TAG;

    public CompressedFileFetcher(Forest forest) {
        super(forest);
        this.TAG = "CompressedFileFetcher";
    }

    /**
     * Nothing needs cancelling, because both fetch paths finish on the calling thread.
     */
    @Override
    public void cancel() {
    }

    @Override
    public FetchedResource fetch(FetchRequest fetchRequest, FetchResult fetchResult) throws InterruptedException {
        String path = fetchRequest.resourceInfo.getPath();
        // The service lookup may return null; z then stays false and the method takes the
        // not-exists branch.
        IHomePageService iHomePageService = (IHomePageService) ServiceRegistry.getService(IHomePageService.class, false, 14);
        boolean z = false;
        if (iHomePageService != null) {
            z = iHomePageService.hasCompressedFile(path);
        }
        if (!z) {
            recordMessage("compressed file not exists");
            return null;
        }
        // The service is looked up again; a null service here, or a null path from fetchHomeData,
        // ends in the failure message.
        IHomePageService iHomePageService2 = (IHomePageService) ServiceRegistry.getService(IHomePageService.class, false, 14);
        String str;
        if (iHomePageService2 != null) {
            str = iHomePageService2.fetchHomeData(path);
            if (str != null) {
                return new FileResponse(new File(str));
            }
        }
        recordMessage("load decompressed file failed");
        return null;
    }

    @Override
    public void fetchAsync(FetchRequest fetchRequest, FetchResult fetchResult, Function1<? super FetchResult, Unit> function1) throws InterruptedException {
        String path = fetchRequest.resourceInfo.getPath();
        IHomePageService iHomePageService = (IHomePageService) ServiceRegistry.getService(IHomePageService.class, false, 14);
        boolean z = false;
        if (iHomePageService != null) {
            z = iHomePageService.hasCompressedFile(path);
        }
        if (!z) {
            recordMessage("compressed file not exists");
            function1.invoke(fetchResult);
        } else {
            IHomePageService iHomePageService2 = (IHomePageService) ServiceRegistry.getService(IHomePageService.class, false, 14);
            String str;
            if (iHomePageService2 != null) {
                str = iHomePageService2.fetchHomeData(path);
                if (str != null) {
                    // On success the result is marked cached and attributed to this fetcher's
                    // name, and both filePath and the file source point at the same decompressed
                    // file.
                    fetchResult.success = true;
                    fetchResult.cached = true;
                    fetchResult.source = fetcherName;
                    fetchResult.filePath = str;
                    fetchResult.setSource(new FileSource(new File(str)));
                    function1.invoke(fetchResult);
                    return;
                }
            }
            // Failure never sets success to false, so the callback sees whatever success value the
            // result already carried.
            recordMessage("load decompressed file failed");
            function1.invoke(fetchResult);
        }
    }

    /**
     * Empty, so a synchronous fetch leaves fetchResult unchanged; fetch and fetchAsync do the
     * work.
     */
    @Override
    public void fetchSync(FetchRequest fetchRequest, FetchResult fetchResult) {
    }
}
