/*
 * Declares one call whose only input is the Uri of the page to prefetch.
 */
package com.ss.android.ugc.aweme.spark.api;

import android.net.Uri;

/**
 * Prefetches the data of a Lynx page before it loads.
 */
public interface ILynxPrefetchService {
    void prefetch(Uri uri);
}
