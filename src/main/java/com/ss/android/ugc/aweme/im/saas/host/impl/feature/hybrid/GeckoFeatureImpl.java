/*
 * A final class with no members, so it cannot be subclassed.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.feature.hybrid;

public final class GeckoFeatureImpl {
}
