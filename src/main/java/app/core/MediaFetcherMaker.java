/*
 * Fetcher maker whose createAVMDLURLFetcher returns null, so it supplies no URL fetcher.
 */
package app.core;

import com.ss.mediakit.fetcher.AVMDLNewFetcherMakerInterface;
import com.ss.mediakit.fetcher.AVMDLURLFetcherInterface;

public final class MediaFetcherMaker implements AVMDLNewFetcherMakerInterface {
    public final AVMDLURLFetcherInterface createAVMDLURLFetcher() {
        return null;
    }
}
