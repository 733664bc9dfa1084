/*
 * Declares the final class TikTokDramaInnerFeedSyncupServiceImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.series.common.serviceimpl;

public final class TikTokDramaInnerFeedSyncupServiceImpl {
}
