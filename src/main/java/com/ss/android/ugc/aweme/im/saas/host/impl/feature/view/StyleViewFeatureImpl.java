/*
 * A final class that holds no state and offers no methods.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.feature.view;

public final class StyleViewFeatureImpl {
}
