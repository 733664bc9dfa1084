/*
 * An empty final class that declares nothing.
 */
package com.ss.android.ugc.aweme.feed.commercialize.depend;

public final class AdLandPageDependOutService {
}
