/*
 * Declares an empty final class, whose only constructor is implicit.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.feature.u16;

public final class Under16FeatureImpl {
}
