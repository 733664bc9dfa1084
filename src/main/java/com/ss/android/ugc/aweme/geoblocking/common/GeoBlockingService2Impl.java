/*
 * A final class with no members, so it cannot be subclassed.
 */
package com.ss.android.ugc.aweme.geoblocking.common;

public final class GeoBlockingService2Impl {
}
