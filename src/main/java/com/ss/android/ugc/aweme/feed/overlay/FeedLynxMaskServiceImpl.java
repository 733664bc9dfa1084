/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.ss.android.ugc.aweme.feed.overlay;

public final class FeedLynxMaskServiceImpl {
}
