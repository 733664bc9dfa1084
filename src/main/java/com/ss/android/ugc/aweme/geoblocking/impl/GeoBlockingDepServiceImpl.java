/*
 * Declares an empty final class, whose only constructor is implicit.
 */
package com.ss.android.ugc.aweme.geoblocking.impl;

public final class GeoBlockingDepServiceImpl {
}
