/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.feature.share;

public final class ShareFeatureImpl {
}
