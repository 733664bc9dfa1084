/*
 * Declares an empty final class; it holds no state and defines no behavior.
 */
package com.ss.android.ugc.aweme.ad.feed.incentive;

public final class FeedIncentiveSessionServiceImpl {
}
