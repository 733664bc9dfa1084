/*
 * Declares RecommendFeedServiceImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.kids.recommendfeed;

public final class RecommendFeedServiceImpl {
}
