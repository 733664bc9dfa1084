/*
 * Declares the final class GmtRewardADPreloadFactoryImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.rich.reward.preload;

public final class GmtRewardADPreloadFactoryImpl {
}
