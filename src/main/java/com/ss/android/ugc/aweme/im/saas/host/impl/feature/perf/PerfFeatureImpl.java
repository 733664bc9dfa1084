/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.feature.perf;

public final class PerfFeatureImpl {
}
