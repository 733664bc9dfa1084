/*
 * Declares FeedScrollCountServiceImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.incentive;

public final class FeedScrollCountServiceImpl {
}
