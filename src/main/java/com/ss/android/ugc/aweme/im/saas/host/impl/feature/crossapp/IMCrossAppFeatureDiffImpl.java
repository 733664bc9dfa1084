/*
 * A final class that holds no state and offers no methods.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.feature.crossapp;

public final class IMCrossAppFeatureDiffImpl {
}
