/*
 * A final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.feed.commercialize;

public final class CrossPlatformServiceImpl {
}
