/*
 * An empty final class: it has no fields or methods.
 */
package com.ss.android.ugc.aweme.feed.cache.core.service;

public final class FeedCacheStorageServiceImpl {
}
