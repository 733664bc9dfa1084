/*
 * Declares an empty final class, whose only constructor is implicit.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.feature.awemeservice;

public final class AwemeServiceFeatureImpl {
}
