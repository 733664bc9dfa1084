/*
 * An empty final class: it has no members.
 */
package com.ss.android.ugc.aweme.feed.lynxcard;

public final class FeedDynamicServiceImpl {
}
