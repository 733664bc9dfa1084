/*
 * Final and memberless, so only the default no-argument constructor exists.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.feature.streak;

public final class StreakAnimFeatureImpl {
}
